#!/usr/bin/env python3
"""Prints each package whose R class the given source trees use: an imported `x.y.R`, a qualified `x.y.R.type`,
or a bare `R.type` in a file of package x.y that imports no R."""
import os, re, sys

IMPORT = re.compile(r"^import\s+([\w.]+)\.R\s*;?\s*$", re.M)
IMPORT_NESTED = re.compile(r"^import\s+([\w.]+)\.R\.\w+", re.M)
QUALIFIED = re.compile(r"\b((?:[a-z_]\w*\.)+)R\.(?:anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|plurals|raw|string|style|styleable|xml|navigation|transition)\b")
BARE = re.compile(r"(?<![\w.])R\.(?:anim|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|plurals|raw|string|style|styleable|xml|navigation)\b")
PACKAGE = re.compile(r"^package\s+([\w.]+)", re.M)

found = set()
for top in sys.argv[1:]:
    for root, _, files in os.walk(top):
        for f in files:
            if not f.endswith((".kt", ".java")) or re.match(r"R(\$\w+)?\.java$", f):
                continue
            text = open(os.path.join(root, f), encoding="utf-8", errors="replace").read()
            imports = IMPORT.findall(text) + IMPORT_NESTED.findall(text)
            found.update(imports)
            found.update(q.rstrip(".") for q in QUALIFIED.findall(text) if not q.startswith(("android.", "com.android.")))
            if not imports and BARE.search(text):
                m = PACKAGE.search(text)
                if m:
                    found.add(m.group(1))
found.discard("android")
print("\n".join(sorted(p for p in found if not p.startswith("android."))))
