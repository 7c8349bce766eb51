#!/usr/bin/env python3
"""Resolves the seed libraries into a flat, pre-mediated dependency list, as Gradle would mediate it.

Usage: tools/flatten.py            (reads tools/seeds/*.txt, rewrites the lists in android-deps/pom.xml
                                    and android-test-deps/pom.xml between the FLAT markers)
Seeds: one `group:artifact:type:version` a line; `#` starts a comment. tools/seeds/test.txt holds the
test-only seeds. Each round writes a throwaway pom with the seeds and the current pins, asks
maven-dependency-plugin 3.x for the verbose tree (it reads POMs only), pins every group:artifact to the
highest version seen, aligns groups that release in lockstep, and repeats until nothing changes.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser("~/.m2/repository")
FORCED = {
    "org.jetbrains.kotlin:kotlin-stdlib": "2.2.21", "org.jetbrains.kotlin:kotlin-stdlib-jdk7": "2.2.21",
    "org.jetbrains.kotlin:kotlin-stdlib-jdk8": "2.2.21", "org.jetbrains.kotlin:kotlin-reflect": "2.2.21",
    "androidx.compose.material:material-ripple": "1.7.5", "androidx.compose.material:material-ripple-android": "1.7.5",
    "org.robolectric:nativeruntime-dist-compat": "1.0.19",
}
ALIGNED = ["androidx.lifecycle", "androidx.compose.ui", "androidx.compose.runtime", "androidx.compose.foundation",
           "androidx.compose.animation", "androidx.navigation", "androidx.media3", "androidx.room", "androidx.activity",
           "androidx.savedstate", "androidx.core", "androidx.emoji2", "androidx.sqlite", "androidx.collection",
           "androidx.fragment", "androidx.arch.core"]
# Artifacts of a group that do not release in lockstep with the rest of it.
NOT_ALIGNED = re.compile(r"^androidx\.core:core-(splashscreen|google-shortcuts|role|performance|remoteviews|telecom|uwb|location-altitude)|^androidx\.lifecycle:lifecycle-extensions")
# Desktop variants of multiplatform libraries: for Android, Gradle takes the android variant (androidx).
DROPPED = re.compile(r"lint|^org\.jetbrains\.kotlin:kotlin-stdlib-common$|^org\.jetbrains\.kotlin:kotlin-test|^org\.jetbrains:annotations$|-desktop$")


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        m = re.match(r"^(\d+)(.*)$", p)
        if m:
            out.append((2, int(m.group(1)), ""))
            if m.group(2):
                out.append(qual(m.group(2)))
        else:
            out.append(qual(p))
    out.append((1, 0, ""))
    return out


def qual(q):
    q = q.lower()
    order = {"alpha": -5, "a": -5, "beta": -4, "b": -4, "milestone": -3, "m": -3, "rc": -2, "cr": -2, "snapshot": -1,
             "": 0, "final": 0, "ga": 0, "release": 0, "jre": 0, "android": 0, "sp": 1}
    m = re.match(r"^([a-z]*)(\d*)$", q)
    if m and m.group(1) in order:
        return (0, order[m.group(1)], m.group(2).zfill(8))
    return (0, 0, q)


def read_seeds(names):
    seeds = []
    for f in names:
        for line in open(f):
            line = line.split("#")[0].strip()
            if line:
                g, a, t, v = line.split(":")
                seeds.append((g, a, t, v))
    return seeds


def dep_xml(g, a, t, v, scope=None, exclude=False, indent="    "):
    s = f"{indent}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if t != "jar":
        s += f"<type>{t}</type>"
    if scope:
        s += f"<scope>{scope}</scope>"
    if exclude:
        s += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    return s + "</dependency>"


LINE = re.compile(r"([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):(jar|aar|pom|bundle|[a-z\-]+):([^:\s()]+):(compile|runtime|provided|test|system)")
OMIT = re.compile(r"omitted for conflict with ([^\s)]+)")
MANAGED = re.compile(r"version managed from ([^\s;)]+)")
NODE = re.compile(r"([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):(jar|aar):(\[[^\]]*\]|[^\s,\]]+)")
CONFLICT = re.compile(r"version conflict among \[(.*?)\] -> \[Help")


def tree(seeds, pins, work):
    mgmt = "\n".join(dep_xml(*ga.split(":"), t, v, indent="      ") for ga, v in sorted(pins.items()) for t in ("jar", "aar"))
    deps = "\n".join(dep_xml(g, a, t, v) for g, a, t, v in seeds)
    pom = f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>flat</groupId><artifactId>flat</artifactId><version>1</version>
<dependencyManagement><dependencies>
{mgmt}
</dependencies></dependencyManagement>
<dependencies>
{deps}
</dependencies></project>"""
    open(os.path.join(work, "pom.xml"), "w").write(pom)
    r = subprocess.run(["mvn", "-B", "-f", os.path.join(work, "pom.xml"),
                        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", "-Dverbose=true"],
                       capture_output=True, text=True)
    out = r.stdout
    seen = {}
    for m in CONFLICT.finditer(out):
        for n in NODE.finditer(m.group(1)):
            g, a, t, v = n.groups()
            seen.setdefault(f"{g}:{a}", set()).update(x for x in v.strip("[]()").split(",") if x)
    for line in out.splitlines():
        if line.startswith("[ERROR]") and "Failed to collect dependencies" in line:
            for n in NODE.finditer(line):
                g, a, t, v = n.groups()
                seen.setdefault(f"{g}:{a}", set()).update(x for x in v.strip("[]()").split(",") if x)
    resolved = {}
    for line in out.splitlines():
        if not line.startswith("[INFO]"):
            continue
        m = LINE.search(line)
        if not m:
            continue
        g, a, t, v, scope = m.groups()
        ga = f"{g}:{a}"
        seen.setdefault(ga, set()).add(v)
        o = OMIT.search(line)
        if o:
            seen[ga].add(o.group(1))
        mf = MANAGED.search(line)
        if mf:
            seen[ga].add(mf.group(1))
        if "omitted" not in line:
            resolved[ga] = (t, v)
    if r.returncode != 0 and not seen:
        sys.stderr.write(out[-5000:])
        raise SystemExit("mvn dependency:tree failed")
    return seen, resolved, r.returncode, out


def mediate(seeds):
    pins = dict(FORCED)
    work = tempfile.mkdtemp(prefix="flatten")
    for round_ in range(30):
        seen, resolved, rc, out = tree(seeds, pins, work)
        new = dict(pins)
        for ga, vs in seen.items():
            vs = {v for v in vs if v and not v.startswith("[") and "," not in v}
            if vs and ga not in FORCED:
                new[ga] = max(vs, key=vkey)
        for grp in ALIGNED:
            members = [ga for ga in new if ga.split(":")[0] == grp and not NOT_ALIGNED.search(ga) and ga not in FORCED]
            if members:
                top = max((new[ga] for ga in members), key=vkey)
                for ga in members:
                    if pom_path(*ga.split(":"), top) and os.path.exists(pom_path(*ga.split(":"), top)):
                        new[ga] = top
        print(f"round {round_}: {len(new)} pins, mvn exit {rc}", file=sys.stderr)
        if new == pins and rc == 0:
            return pins, resolved
        pins = new
    sys.stderr.write(out[-8000:])
    raise SystemExit("no fixed point")


def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")


def packaging(g, a, v):
    pom = pom_path(g, a, v)
    if not os.path.exists(pom):
        return None
    try:
        m = re.search(r"<packaging>\s*([^<\s]+)\s*</packaging>", open(pom, encoding="utf-8", errors="replace").read())
    except OSError:
        return "jar"
    p = m.group(1) if m else "jar"
    return {"bundle": "jar", "maven-plugin": "jar"}.get(p, p)


def listing(pins, resolved, keep):
    out = []
    for ga in sorted(resolved):
        if ga not in keep or DROPPED.search(ga):
            continue
        g, a = ga.split(":")
        v = pins.get(ga, resolved[ga][1])
        t = packaging(g, a, v)
        if t is None:
            print(f"not served, left out: {ga}:{v}", file=sys.stderr)
            continue
        if t == "pom":
            continue
        out.append(dep_xml(g, a, t, v, exclude=True))
    return out


def rewrite(path, lines):
    text = open(path).read()
    new = re.sub(r"(<!-- BEGIN FLAT -->\n).*?(\s*<!-- END FLAT -->)", lambda m: m.group(1) + "\n".join(lines) + m.group(2),
                 text, flags=re.S)
    open(path, "w").write(new)


def main():
    seed_dir = os.path.join(ROOT, "tools", "seeds")
    main_files = sorted(f for f in glob.glob(os.path.join(seed_dir, "*.txt")) if not f.endswith("test.txt"))
    main_seeds = read_seeds(main_files)
    all_seeds = main_seeds + read_seeds([os.path.join(seed_dir, "test.txt")])
    _, main_resolved = mediate(main_seeds)
    pins, all_resolved = mediate(all_seeds)
    main_keys = set(main_resolved)
    test_keys = set(all_resolved) - main_keys
    m = listing(pins, all_resolved, main_keys)
    t = listing(pins, all_resolved, test_keys)
    rewrite(os.path.join(ROOT, "android-deps", "pom.xml"), m)
    rewrite(os.path.join(ROOT, "android-test-deps", "pom.xml"), t)
    print(f"{len(m)} main, {len(t)} test-only dependencies", file=sys.stderr)


if __name__ == "__main__":
    main()
