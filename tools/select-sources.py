#!/usr/bin/env python3
"""Links the files of src/main/java that sources.txt lets into the build, and every file of stubs/src,
into one source tree for the app module (kapt, kotlinc and javac read it).
Usage: select-sources.py PROJECT_ROOT OUT_DIR        (--list prints the built files instead)

sources.txt: `in PATH`, `out PATH reason` or `out-glob NAME-GLOB reason`; PATH is a folder or a file
under src/main/java and the longest matching PATH decides; an out-glob (matched against a file's name)
leaves the file out wherever it stands; a file that no line names is out."""
import fnmatch, os, shutil, sys


def rules(root):
    paths, globs = {}, []
    for line in open(os.path.join(root, "sources.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0] if line.lstrip().startswith("#") else line
        p = line.split(None, 2)
        if len(p) < 2:
            continue
        if p[0] == "out-glob":
            globs.append(p[1])
        elif p[0] in ("in", "out"):
            paths[p[1].strip("/")] = p[0] == "in"
    return paths, globs


def selected(root):
    paths, globs = rules(root)
    src = os.path.join(root, "src", "main", "java")
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if not f.endswith((".kt", ".java")) or any(fnmatch.fnmatchcase(f, g) for g in globs):
                continue
            probe, verdict = rel, None
            while True:
                if probe in paths:
                    verdict = paths[probe]
                    break
                if "/" not in probe:
                    verdict = paths.get(".", False)
                    break
                probe = probe.rsplit("/", 1)[0]
            if verdict:
                yield rel, os.path.join(d, f)
    stubs = os.path.join(root, "stubs", "src")
    for d, _, files in os.walk(stubs):
        for f in files:
            if f.endswith((".kt", ".java")):
                yield os.path.join("stubs", os.path.relpath(os.path.join(d, f), stubs)), os.path.join(d, f)


def main():
    root = os.path.abspath(sys.argv[1])
    if sys.argv[2] == "--list":
        for rel, _ in sorted(selected(root)):
            print(rel)
        return
    out = os.path.abspath(sys.argv[2])
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    for rel, path in selected(root):
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(path, dest)
        n += 1
    print(f"select-sources: {n} files in the build")


if __name__ == "__main__":
    main()
