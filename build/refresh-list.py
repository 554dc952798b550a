#!/usr/bin/env python3
"""Works out the build list again: starting from the whole tree (files named like A.2.kt always stay
out), compiles, leaves out every file with an error, and repeats until the rest compiles; then writes
build-excluded.txt, a whole folder on one line where all of it stays out.
Run from the project root: python3 build/refresh-list.py (Maven offline, about a minute a round)."""
import os
import re
import subprocess
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
errors_per_file = __import__("errors-per-file")

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
LIST = os.path.join(ROOT, "build-excluded.txt")
PIECE = re.compile(r".+\.\d+\.(kt|java)$")


def all_files():
    result = []
    for folder, _, files in os.walk(SRC):
        for file in files:
            if file.endswith((".kt", ".java")):
                result.append(os.path.relpath(os.path.join(folder, file), SRC))
    return sorted(result)


def write_list(files, excluded, reasons=None):
    reasons = reasons or {}
    # a folder goes on one line when every source file below it stays out
    below = {}
    for f in files:
        parts = f.split(os.sep)
        for i in range(1, len(parts)):
            below.setdefault(os.sep.join(parts[:i]), []).append(f)
    folders = sorted(d for d, fs in below.items() if all(f in excluded for f in fs))

    def why(f):
        return "  # " + reasons[f] if f in reasons else ""
    lines, covered = [], set()
    for d in folders:
        if not any(d.startswith(p + os.sep) for p in covered):
            covered.add(d)
            first = next((f for f in sorted(below[d]) if f in reasons), None)
            lines.append(d + "/" + ("  # %d files; %s: %s" % (len(below[d]), first[len(d) + 1:], reasons[first]) if first else ""))
    for f in sorted(excluded):
        if not any(f.startswith(p + os.sep) for p in covered):
            lines.append(f + why(f))
    with open(LIST, "w") as out:
        out.write("# Kept out of the build: folders (ending in /) and files under src/main/java that do not\n"
                  "# compile yet, each with the first error that keeps it out (a file named like A.2.kt holds\n"
                  "# the rest of class A). Made by build/refresh-list.py; see README.md.\n")
        out.write("\n".join(lines) + "\n")


def main():
    files = all_files()
    excluded = {f for f in files if PIECE.match(os.path.basename(f))}
    reasons = {f: "a piece of class %s, to be merged into it" % os.path.basename(f).split(".")[0] for f in excluded}
    for round_ in range(1, 60):
        write_list(files, excluded, reasons)
        run = subprocess.run(["mvn", "-o", "-q", "compile"], cwd=ROOT, capture_output=True, text=True)
        found = errors_per_file.errors((run.stdout + run.stderr).splitlines())
        print("round %d: %d files in, %d with errors" % (round_, len(files) - len(excluded), len(found)), flush=True)
        if run.returncode == 0:
            break
        if not found:
            print(run.stdout[-3000:], run.stderr[-3000:])
            sys.exit(1)
        for f, items in found.items():
            line, col, message = min(items)
            reasons.setdefault(f, "%d:%d %s" % (line, col, message[:150]))
        excluded |= set(found)
    write_list(files, excluded, reasons)


if __name__ == "__main__":
    main()
