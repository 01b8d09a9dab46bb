#!/usr/bin/env python3
"""Prints aapt2's --stable-ids for every resource named in the committed R.java files, so that the
linked resources keep the committed numeric ids. A style field Theme_X is pinned as the style that
src/main/res defines under that name with dots or underscores (Theme.X); the default is the field name."""
import os
import re
import sys

src, res = sys.argv[1], sys.argv[2]
styles = set()
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith(".xml") and os.path.basename(root).startswith("values"):
            styles.update(re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(root, f), encoding="utf-8").read()))
by_field = {s.replace(".", "_"): s for s in styles}

ids = {}
for root, _, files in os.walk(src):
    if "R.java" not in files:
        continue
    text = open(os.path.join(root, "R.java"), encoding="utf-8").read()
    kind = None
    for line in text.splitlines():
        c = re.search(r'static final class (\w+)', line)
        if c:
            kind = c.group(1)
            continue
        if kind in (None, "styleable"):
            continue
        v = re.search(r'(?:public static int\s+)?(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if v and "[]" not in line:
            name, value = v.group(1), int(v.group(2), 0)
            if kind == "style":
                name = by_field.get(name, name)
            ids[f"{kind}/{name}"] = value
for key in sorted(ids):
    print(f"net.wt.gate.app:{key} = 0x{ids[key]:08x}")
