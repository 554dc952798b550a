#!/usr/bin/env python3
"""Prints each resource the sources name that the generated R lacks: every `R.<type>.<name>` (app
R, whichever package imports it; android.R is the framework's) and every resource id written as a
number (0x7f......), with the first file naming it. Run after a build (reads
target/generated-sources/r); exits 1 when something is missing.
  python3 build/check-res.py [--ignore-attr]   (--ignore-attr: leave out the attr/anim ids aapt 1
  cannot pin, see README "known limits"). A number counts as present only when public.xml pins it."""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
GEN = os.path.join(ROOT, "target", "generated-sources", "r")
TYPES = {0x01: "anim", 0x02: "animator", 0x03: "array", 0x04: "attr", 0x06: "color", 0x07: "dimen", 0x08: "drawable", 0x0a: "id",
         0x0d: "layout", 0x0e: "anim", 0x12: "string", 0x13: "style"}


def generated():
    names, values, packages = set(), set(), set()
    for folder, _, files in os.walk(GEN):
        for file in files:
            if file != "R.java":
                continue
            packages.add(os.path.relpath(folder, GEN).replace(os.sep, "."))
            if names:
                continue
            kind = None
            with open(os.path.join(folder, file), encoding="utf-8") as f:
                for line in f:
                    m = re.match(r"\s*public static final class (\w+)", line)
                    if m:
                        kind = m.group(1)
                        continue
                    m = re.match(r"\s*public static (?:final )?int(\[\])? (\w+)\s*=\s*(0x[0-9a-f]+)?", line)
                    if m and kind:
                        names.add((kind, m.group(2)))
                        if m.group(3):
                            values.add(int(m.group(3), 16))
    return names, values, packages


def pinned():
    """Ids pinned in values/public.xml: a number in the code names its resource only when pinned (an
    unpinned number may be handed to any other resource)."""
    out = set()
    folder = os.path.join(ROOT, "src", "main", "res", "values")
    for file in os.listdir(folder):
        if file.endswith(".xml"):
            with open(os.path.join(folder, file), encoding="utf-8") as f:
                text = re.sub(r"<!--.*?-->", "", f.read(), flags=re.S)
            out.update(int(m.group(1), 16) for m in re.finditer(r'<public [^>]*id="(0x[0-9a-fA-F]+)"', text))
    return out


def main():
    ignore_attr = "--ignore-attr" in sys.argv
    names, values, packages = generated()
    values &= pinned()
    if not names:
        sys.exit("no generated R under %s: build first" % GEN)
    missing = {}
    ref = re.compile(r"(?<![\w.])((?:[a-z]\w*\.)*)R\.(\w+)\.(\w+)")
    number = re.compile(r"(?<![\w.])(0x7[fF][0-9a-fA-F]{6}|21[34]\d{7})(?![\w.])")
    for folder, _, files in os.walk(SRC):
        for file in sorted(files):
            if not file.endswith((".java", ".kt")):
                continue
            path = os.path.join(folder, file)
            rel = os.path.relpath(path, SRC)
            with open(path, encoding="utf-8", errors="replace") as f:
                text = f.read()
            text = re.sub(r"^\s*import .*$", "", text, flags=re.M)
            text = re.sub(r"^[ \t]*/\*.*?\*/", "", text, flags=re.S | re.M)
            text = re.sub(r"^[ \t]*//.*$", "", text, flags=re.M)
            for m in ref.finditer(text):
                package, kind, name = m.group(1).rstrip("."), m.group(2), m.group(3)
                if package == "android" or kind not in {"anim", "animator", "array", "attr", "bool", "color",
                                                        "dimen", "drawable", "font", "id", "integer", "layout",
                                                        "menu", "mipmap", "raw", "string", "style", "styleable",
                                                        "xml", "plurals", "interpolator", "transition", "navigation"}:
                    continue
                if (kind, name) not in names:
                    missing.setdefault("R.%s.%s" % (kind, name), rel)
                elif package and package not in packages:
                    missing.setdefault("%s.R (package without R)" % package, rel)
            for m in number.finditer(text):
                raw = m.group(1)
                value = int(raw, 16) if raw.lower().startswith("0x") else int(raw)
                if not 0x7f010000 <= value < 0x7fff0000 or value in values:
                    continue
                kind = TYPES.get((value >> 16) & 0xff, "type 0x%02x" % ((value >> 16) & 0xff))
                if ignore_attr and kind in ("attr", "anim"):
                    continue
                missing.setdefault("%d (0x%08x, %s)" % (value, value, kind), rel)
    for key in sorted(missing):
        print("%s\t%s" % (key, missing[key]))
    print("%d missing" % len(missing), file=sys.stderr)
    sys.exit(1 if missing else 0)


if __name__ == "__main__":
    main()
