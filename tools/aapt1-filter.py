#!/usr/bin/env python3
"""Rewrites the AARs' resources so that aapt 1 with the API-29 framework accepts them together.
Usage: aapt1-filter.py FRAMEWORK_RES_APK RES_DIR...   (the AARs' res folders, always in the same order)
- aapt2's shorthand <id name="x"/> becomes <item type="id" name="x"/>;
- a fraction in a <dimen> becomes an <item type="dimen" format="fraction">;
- aapt2's <macro> is inlined where the same AAR refers to it (@macro/x) and dropped;
- @id/x in layouts and other files becomes @+id/x;
- <attr name="android:X"/> in a declare-styleable and <item name="android:X"> in a style are dropped where X is
  no public attribute of the framework, a framework attribute is named without a format, and an attribute named twice in one declare-styleable is named once;
- an attribute that several AARs define (Gradle's merger keeps one) is defined by the first AAR only: the
  later definitions become references inside a declare-styleable and are dropped at the top level."""
import functools, os, re, subprocess, sys

ATTR = re.compile(r"<attr\b([^>]*?)(/>|>(.*?)</attr>)", re.S)
NAME = re.compile(r"\bname=\"([^\"]+)\"")
STYLEABLE = re.compile(r"<declare-styleable[^>]*>.*?</declare-styleable>", re.S)
MACRO = re.compile(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", re.S)


@functools.lru_cache(None)
def public_attrs(apk):
    out = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))


def attr_name(m):
    n = NAME.search(m.group(1))
    return n.group(1) if n else ""


def is_definition(m):
    return "format=" in m.group(1) or bool(m.group(3) and re.search(r"<(enum|flag)\b", m.group(3)))


def values_files(res):
    for d in sorted(os.listdir(res)):
        if d.startswith("values"):
            for f in sorted(os.listdir(os.path.join(res, d))):
                if f.endswith(".xml"):
                    yield os.path.join(res, d, f)


def fix_styleable(block, attrs, defined):
    named = set()

    def one(m):
        name = attr_name(m)
        if name.startswith("android:"):
            if name[8:] not in attrs or name in named:
                return ""
            named.add(name)
            return f'<attr name="{name}"/>'
        if name in named:
            return ""
        named.add(name)
        if is_definition(m):
            if name in defined:
                return f'<attr name="{name}"/>'
            defined.add(name)
        return m.group(0)

    return ATTR.sub(one, block)


def fix_text(text, attrs, defined, macros):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = MACRO.sub("", text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">\s*([\d.]+%p?)\s*</dimen>", r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for name, value in macros.items():
        text = text.replace(f"@macro/{name}", value)
    text = re.sub(r"<item name=\"android:(\w+)\"[^>]*>.*?</item>",
                  lambda m: m.group(0) if m.group(1) in attrs else "", text, flags=re.S)
    out, pos = [], 0
    for s in STYLEABLE.finditer(text):
        out.append(fix_top(text[pos:s.start()], defined))
        out.append(fix_styleable(s.group(0), attrs, defined))
        pos = s.end()
    out.append(fix_top(text[pos:], defined))
    return "".join(out)


def fix_top(chunk, defined):
    def one(m):
        if not is_definition(m):
            return m.group(0)
        if attr_name(m) in defined:
            return ""
        defined.add(attr_name(m))
        return m.group(0)
    return ATTR.sub(one, chunk)


def main(apk, dirs):
    attrs = public_attrs(apk)
    defined = set()
    for res in dirs:
        macros = {}
        for p in values_files(res):
            macros.update((n, v.strip()) for n, v in MACRO.findall(open(p, encoding="utf-8").read()))
        for p in values_files(res):
            text = open(p, encoding="utf-8").read()
            new = fix_text(text, attrs, defined, macros)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)
        for d, _, files in os.walk(res):
            for f in files:
                p = os.path.join(d, f)
                if f.endswith(".xml") and not os.path.basename(d).startswith("values"):
                    text = open(p, encoding="utf-8").read()
                    # aapt 1 wants an id named with @+id/ before it is used as @id/.
                    new = text.replace('"@id/', '"@+id/')
                    for name, value in macros.items():
                        new = new.replace(f"@macro/{name}", value)
                    if new != text:
                        open(p, "w", encoding="utf-8").write(new)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2:])
