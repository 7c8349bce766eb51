#!/usr/bin/env python3
"""Rewrites an AAR's values*/ XML so that aapt 1 with the API-29 framework accepts it.
Usage: aapt1-filter.py FRAMEWORK_RES_APK RES_DIR
- aapt2's shorthand <id name="x"/> becomes <item type="id" name="x"/>;
- <attr name="android:X"/> in a declare-styleable and <item name="android:X"> in a style are dropped
  where X is no public attribute of the framework."""
import functools, os, re, subprocess, sys


@functools.lru_cache(None)
def public_attrs(apk):
    out = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))


def main(apk, res):
    attrs = public_attrs(apk)
    for d in os.listdir(res):
        if not d.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            text = open(p, encoding="utf-8").read()
            new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            new = re.sub(r"<attr name=\"android:(\w+)\"\s*/>",
                         lambda m: m.group(0) if m.group(1) in attrs else "", new)
            new = re.sub(r"<item name=\"android:(\w+)\"[^>]*>.*?</item>",
                         lambda m: m.group(0) if m.group(1) in attrs else "", new, flags=re.S)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
