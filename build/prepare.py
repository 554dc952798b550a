#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Puts the classes of every AAR (target/aars, copied by maven-dependency-plugin) into
   target/classes, where both compilers and surefire see them; own classes left there by an
   earlier build are removed, so each build starts clean.
2. Filters the AARs' resources so that Debian's aapt 1 reads them, then runs aapt against the
   API 29 framework: R classes for the app's packages and every library package that has
   resources (target/generated-sources/r), and the resource APK that Robolectric loads
   (target/resources.ap_, named in com/android/tools/test_config.properties).
3. Lays out target/src-included: src/main/java less what build-excluded.txt names
   (argument "true" ignores the list and takes the whole tree), plus the stand-ins in stubs/.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "net.sytador.common"
# packages whose R the code names besides the app's (own library modules and an SDK merged in)
EXTRA_APP_PACKAGES = ["app", "app.databinding", "res", "net.sytador.qlibrary", "com.sytador.library",
                      "com.courier.android"]


def aar_classes():
    classes = os.path.join(TARGET, "classes")
    listing = os.path.join(TARGET, "aar-classes.txt")
    aars = os.path.join(TARGET, "aars")
    names = sorted(n for n in os.listdir(aars) if n.endswith(".aar")) if os.path.isdir(aars) else []
    stamp = "\n".join("%s %d" % (n, os.path.getsize(os.path.join(aars, n))) for n in names)
    known = None
    if os.path.exists(listing):
        with open(listing) as f:
            head, _, rest = f.read().partition("\n--\n")
        if head == stamp:
            known = set(rest.split("\n"))
    if known is None:
        shutil.rmtree(classes, ignore_errors=True)
        os.makedirs(classes)
        known = set()
        for name in names:
            with zipfile.ZipFile(os.path.join(aars, name)) as aar:
                jars = [e for e in aar.namelist() if e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar"))]
                for entry in jars:
                    with aar.open(entry) as raw, zipfile.ZipFile(raw) as jar:
                        for member in jar.namelist():
                            if member.endswith("/") or member == "META-INF/MANIFEST.MF" or re.search(r"META-INF/[^/]+\.(SF|RSA|DSA)$", member):
                                continue
                            jar.extract(member, classes)
                            known.add(member)
        with open(listing, "w") as f:
            f.write(stamp + "\n--\n" + "\n".join(sorted(known)))
    else:
        for folder, _, files in os.walk(classes):
            for file in files:
                rel = os.path.relpath(os.path.join(folder, file), classes)
                if rel not in known:
                    os.remove(os.path.join(folder, file))


def filter_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)

    def drop_format(m):
        return re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", drop_format, text, flags=re.S)
    text = re.sub(r'(<dimen name="m3_fab_corner_size">)\s*\d+%\s*(</dimen>)', r"\g<1>16dp\2", text)
    return text


def library_resources():
    """Unpacks and filters each AAR's res/; returns (res folders, packages with resources)."""
    aars = os.path.join(TARGET, "aars")
    out = os.path.join(TARGET, "aar-res")
    shutil.rmtree(out, ignore_errors=True)
    folders, packages, macros = [], [], {}
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            manifest = aar.read("AndroidManifest.xml").decode("utf-8", "replace")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            entries = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
            if not entries:
                continue
            base = os.path.join(out, name[:-4])
            for entry in entries:
                qualifiers = entry.split("/")[1].split("-")
                if any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in qualifiers):
                    continue
                aar.extract(entry, base)
            folders.append(os.path.join(base, "res"))
            packages.append(package)
    # macros are read across libraries before the values are filtered
    for folder in folders:
        for sub, _, files in os.walk(folder):
            for file in files:
                if file.endswith(".xml") and os.path.basename(sub).startswith("values"):
                    with open(os.path.join(sub, file), encoding="utf-8") as f:
                        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                            macros[m.group(1)] = m.group(2).strip()
    for folder in folders:
        for sub, _, files in os.walk(folder):
            kind = os.path.basename(sub)
            for file in files:
                if not file.endswith(".xml"):
                    continue
                path = os.path.join(sub, file)
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                original = text
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if kind.startswith("values"):
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                    text = filter_values(text)
                elif kind.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                if text != original:
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(text)
    return folders, packages


def aapt(folders, packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = [p for p in EXTRA_APP_PACKAGES + packages if p != APP_PACKAGE]
    extra = list(dict.fromkeys(extra))
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(extra),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        # aapt's default pattern skips folders starting with "_"; the bundled contents live in
        # assets/__defaultContentsZip (AppInitializer), so that rule is left out here.
        cmd += ["-A", assets, "--ignore-assets", "!.svn:!.git:.*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~"]
    for folder in folders:
        cmd += ["-S", folder]
    subprocess.run(cmd, check=True)
    lstar_alias(gen)
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))


def lstar_alias(gen):
    """The API 29 framework has no android:lStar, so the filter drops it from ColorStateListItem; the
    libraries' classes still read R.styleable.ColorStateListItem_android_lStar. It is pointed at the
    index of the library's own lStar attribute, which the same styleable holds."""
    for folder, _, files in os.walk(gen):
        for file in files:
            path = os.path.join(folder, file)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            m = re.search(r"public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
            if m and "ColorStateListItem_android_lStar" not in text:
                text = text[:m.end()] + "\n        public static final int ColorStateListItem_android_lStar = %s;" % m.group(1) + text[m.end():]
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text)


def excluded():
    entries = []
    with open(os.path.join(ROOT, "build-excluded.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                entries.append(line.rstrip("/"))
    return entries


def sources(ignore_list):
    out = os.path.join(TARGET, "src-included")
    shutil.rmtree(out, ignore_errors=True)
    skip = set() if ignore_list else set(excluded())
    for folder, dirs, files in os.walk(SRC):
        rel_dir = os.path.relpath(folder, SRC)
        rel_dir = "" if rel_dir == "." else rel_dir
        dirs[:] = [d for d in dirs if os.path.join(rel_dir, d) not in skip]
        for file in files:
            rel = os.path.join(rel_dir, file)
            if rel in skip:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(folder, file), dest)
    # stand-ins for outside services that the registry does not serve (see stubs/ and README)
    stubs = os.path.join(ROOT, "stubs")
    for folder, _, files in os.walk(stubs):
        for file in files:
            if file.endswith((".kt", ".java")):
                dest = os.path.join(out, os.path.relpath(os.path.join(folder, file), stubs))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(folder, file), dest)


def main():
    ignore_list = len(sys.argv) > 1 and sys.argv[1] == "true"
    aar_classes()
    folders, packages = library_resources()
    aapt(folders, packages)
    sources(ignore_list)


if __name__ == "__main__":
    main()
