#!/usr/bin/env python3
"""Writes an aapt public.xml that gives each resource the id the committed R classes name, for the
resources that exist (aapt's R.txt of a first pass). aapt 1 gives type 0x01 to attr, so ids of other
types in that range (anim here) are left to aapt.
Usage: public-ids.py SRC_DIR R_TXT OUT_PUBLIC_XML"""
import os, re, sys

src, rtxt, out = sys.argv[1:4]
exists = set()
for line in open(rtxt):
    p = line.split()
    if len(p) >= 3 and p[0] == "int" and p[1] != "styleable":
        exists.add((p[1], p[2]))
ids = {}
for root, _, files in os.walk(src):
    for f in files:
        m = re.match(r"R(\$(\w+))?\.java$", f)
        if not m:
            continue
        text = open(os.path.join(root, f), encoding="utf-8").read()
        if m.group(2):
            blocks = [(m.group(2), text)]
        else:
            blocks = [(t, b) for t, b in re.findall(r"static class (\w+) \{(.*?)\n  \}", text, re.S)]
        for typ, body in blocks:
            for name, value in re.findall(r"int (\w+) = (\d+);", body):
                ids[(typ, name)] = int(value)
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (typ, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        # aapt 1 needs attr as the first type (0x01): an id of another type there can't be kept.
        if (typ, name) in exists and (value >> 16) & 0xFF != 0x01:
            f.write(f'  <public type="{typ}" name="{name}" id="0x{value:08x}"/>\n')
    f.write("</resources>\n")
