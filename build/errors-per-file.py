#!/usr/bin/env python3
"""Reads a Maven compile log (standard input or a file) and prints the compiler errors per source file,
most first, with the first message of each: `mvn -o -Dbuildlist.ignore=true compile | python3 build/errors-per-file.py`.
Kotlin is compiled first: Java files are reached only once every Kotlin file compiles."""
import collections
import re
import sys

PATTERN = re.compile(r"(?:file://)?\S*?/src-included/(\S+?\.(?:kt|java)):\[?(\d+)[,:](\d+)\]?\s*(?:error:)?\s*(.*)")


def errors(lines):
    found = collections.OrderedDict()
    for line in lines:
        line = re.sub(r"\x1b\[[0-9;]*m", "", line)
        if "ERROR" not in line and "error:" not in line:
            continue
        m = PATTERN.search(line)
        if m:
            found.setdefault(m.group(1), set()).add((int(m.group(2)), int(m.group(3)), m.group(4).strip()))
    return found


def main():
    lines = open(sys.argv[1], errors="replace") if len(sys.argv) > 1 else sys.stdin
    found = errors(lines)
    for path, items in sorted(found.items(), key=lambda kv: -len(kv[1])):
        first = min(items)
        print("%5d  %s  (%d:%d %s)" % (len(items), path, first[0], first[1], first[2][:160]))
    print("%d errors in %d files" % (sum(len(v) for v in found.values()), len(found)))


if __name__ == "__main__":
    main()
