#!/usr/bin/env python3
"""Makes the R class of every other package an alias of the app's R, as one app-wide id space has it:
each nested type class extends the app's, so `p.R.string.x` (source) and `getstatic p/R$string.x` (library
bytecode) both reach the app's field. The app's nested R classes are made non-final for that.
Usage: r-extra.py GENERATED_R_DIR APP_PACKAGE PKG[:PKG...]"""
import os, re, sys

out, app, pkgs = sys.argv[1], sys.argv[2], [p for p in sys.argv[3].split(":") if p]
main = os.path.join(out, *app.split("."), "R.java")
text = open(main).read()
text = text.replace("public static final class ", "public static class ")
open(main, "w").write(text)
types = re.findall(r"public static class (\w+) \{", text)
for p in pkgs:
    if p == app:
        continue
    d = os.path.join(out, *p.split("."))
    os.makedirs(d, exist_ok=True)
    body = "".join(f"    public static class {t} extends {app}.R.{t} {{}}\n" for t in types)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {p};\n\npublic final class R {{\n{body}}}\n")
