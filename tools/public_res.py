#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the resources defined under src/main/res.

Every resource defined there that com/elvavio/R.java names is pinned to R.java's value, so the
packaged resources keep the ids the code was compiled against. Each @+id/ in a layout that R.java
names is declared in ids.xml, as aapt wants for a public id. Run it after adding resources.
"""
import os, re

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
RES = os.path.join(ROOT, "src/main/res")
R_JAVA = os.path.join(ROOT, "src/main/java/com/elvavio/R.java")

r_ids, kind = {}, None
for line in open(R_JAVA, encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
    m = re.match(r"\s*public static final int (\w+)=(0x[0-9a-f]+);", line)
    if m and kind not in ("styleable",):
        r_ids[(kind, m.group(1))] = m.group(2)

defined, layout_ids, xml_names = set(), set(), {}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "string-array": "array", "integer-array": "array", "array": "array",
              "bool": "bool", "integer": "integer", "attr": "attr"}
for folder in sorted(os.listdir(RES)):
    kind = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(RES, folder))):
        path = os.path.join(RES, folder, name)
        text = open(path, encoding="utf-8", errors="replace").read() if name.endswith(".xml") else ""
        if kind == "values":
            if name in ("public.xml", "ids.xml"):
                continue
            for tag, res_name in re.findall(r'<([\w-]+)[^>]*?\bname="([\w.]+)"', text):
                if tag == "item":
                    t = re.search(r'<item[^>]*type="(\w+)"[^>]*name="%s"' % re.escape(res_name), text)
                    if t:
                        defined.add((t.group(1), res_name))
                elif tag in VALUE_TAGS:
                    key = (VALUE_TAGS[tag], res_name.replace(".", "_"))
                    defined.add(key)
                    xml_names[key] = res_name
        else:
            defined.add((kind, name.split(".")[0]))
            layout_ids.update(re.findall(r'@\+id/(\w+)', text))

ids = sorted(n for n in layout_ids if ("id", n) in r_ids)
defined.update(("id", n) for n in ids)
order = {k: i for i, k in enumerate(["attr", "anim", "array", "bool", "color", "dimen", "drawable", "id",
                                     "integer", "layout", "raw", "string", "style"])}
with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public_res.py -->\n<resources>\n')
    for kind, name in sorted((k for k in defined if k in r_ids), key=lambda k: (order.get(k[0], 99), k[1])):
        out.write('    <public type="%s" name="%s" id="%s" />\n' % (kind, xml_names.get((kind, name), name), r_ids[(kind, name)]))
    out.write("</resources>\n")
with open(os.path.join(RES, "values/ids.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public_res.py -->\n<resources>\n')
    for n in ids:
        out.write('    <item type="id" name="%s" />\n' % n)
    out.write("</resources>\n")
