#!/usr/bin/env python3
"""Writes the layouts the sources name (R.layout.x, or a layout id written as a number) that
src/main/res/layout does not hold yet, and pins the numbered ones in values/public.xml.
Each layout holds only the views its code reads: a binding class's views (the ids of its
sViewsWithIds, `binding_N` tags for bound views without an id, its includes, the root tagged
`layout/<name>_0`), else the views the using class looks up with findViewById, typed as the code
casts them. Existing layout files are left as they are. Run from the project root after a build
(reads the generated R):  python3 build/gen-layouts.py
With --mapper it writes nothing and prints the table lines of androidx.databinding.DataBinderMapperImpl
(layout name, id, binding class made for it) for every layout that has a binding class."""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
RES = os.path.join(ROOT, "src", "main", "res")
RJAVA = os.path.join(ROOT, "target", "generated-sources", "r", "net", "sytador", "common", "R.java")
# written by hand, not here: the main screen's and the web screens' layouts
SKIP = {"activity_shopping_main", "layout_guest_banner", "view_category_text_popup", "filter_list"}
SKIP_USERS = ("net/sytador/common/newweb/", "net/sytador/qlibrary/web/", "MoveMainActivity")
LAYOUT_ID = re.compile(r"(?<![\w.])(21315[5-9]\d{4})(?![\w.])")
NAMED = re.compile(r"(?<![\w.])(?:[a-z]\w*\.)*R\.layout\.(\w+)")
ID_REF = r"(?:(?:[a-z]\w*\.)*R\.id\.(\w+)|(21313\d{5}|21314\d{5}|21312\d{5}))"
FRAMEWORK = {"View", "ViewStub", "SurfaceView", "TextureView", "WebView"}
NO_CHILDREN = {"RecyclerView", "ViewPager", "ViewPager2", "ListView", "GridView", "WebView", "TextView",
               "ImageView", "Button", "EditText", "ImageButton", "View", "ProgressBar", "CheckBox",
               "ComposeView", "SeekBar", "Switch", "SwitchCompat", "RadioButton", "Space", "ViewStub"}
def widgets():
    import glob
    import zipfile
    jar = glob.glob(os.path.expanduser("~/.m2/repository/org/robolectric/android-all/15-*/android-all-15-*.jar"))
    names = set()
    if jar:
        for n in zipfile.ZipFile(jar[0]).namelist():
            m = re.fullmatch(r"android/(?:widget|webkit|view)/([A-Z]\w+)\.class", n)
            if m:
                names.add(m.group(1))
    return names


WIDGETS = widgets()
INCLUDE_NAMES, INCLUDE_BINDINGS = {}, {}
LIBRARY = {n.split(".")[-1]: n for n in (
    "androidx.constraintlayout.widget.ConstraintLayout", "androidx.recyclerview.widget.RecyclerView",
    "androidx.viewpager2.widget.ViewPager2", "androidx.viewpager.widget.ViewPager",
    "androidx.swiperefreshlayout.widget.SwipeRefreshLayout", "androidx.cardview.widget.CardView",
    "androidx.core.widget.NestedScrollView", "androidx.coordinatorlayout.widget.CoordinatorLayout",
    "com.google.android.material.appbar.AppBarLayout", "androidx.appcompat.widget.Toolbar",
    "com.google.android.material.tabs.TabLayout", "androidx.appcompat.widget.AppCompatTextView",
    "androidx.appcompat.widget.AppCompatImageView", "androidx.compose.ui.platform.ComposeView",
    "com.google.android.flexbox.FlexboxLayout", "com.google.android.material.appbar.CollapsingToolbarLayout",
    "com.google.android.material.bottomnavigation.BottomNavigationView", "androidx.appcompat.widget.SwitchCompat",
    "com.google.android.material.floatingactionbutton.FloatingActionButton", "androidx.drawerlayout.widget.DrawerLayout",
    "com.google.android.material.card.MaterialCardView", "androidx.core.widget.ContentLoadingProgressBar",
    "com.google.android.exoplayer2.ui.PlayerView", "com.google.android.exoplayer2.ui.StyledPlayerView",
    "androidx.constraintlayout.widget.Group", "androidx.constraintlayout.widget.Guideline",
    "com.google.android.material.chip.ChipGroup", "com.google.android.material.chip.Chip",
    "androidx.appcompat.widget.AppCompatEditText", "androidx.appcompat.widget.AppCompatButton",
    "androidx.appcompat.widget.AppCompatCheckBox", "androidx.appcompat.widget.LinearLayoutCompat")}
SCROLLS = {"ScrollView", "NestedScrollView", "HorizontalScrollView"}


def read(path):
    with open(path, encoding="utf-8", errors="replace") as f:
        return f.read()


def r_ids():
    ids, kind = {}, None
    for line in open(RJAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static final int (\w+)=(0x[0-9a-f]+);", line)
        if m and kind in ("id", "layout"):
            ids[(kind, m.group(1))] = int(m.group(2), 16)
    return ids


def snake(name):
    return re.sub(r"(?<=[a-z0-9])([A-Z])", r"_\1", name).lower()


class Index:
    def __init__(self):
        self.files, self.classes, self.paths = {}, {}, {}
        for folder, _, files in os.walk(SRC):
            for file in files:
                if file.endswith((".java", ".kt")):
                    path = os.path.join(folder, file)
                    rel = os.path.relpath(path, SRC)
                    text = read(path)
                    self.files[rel] = text
                    pm = re.search(r"^package ([\w.]+)", text, re.M)
                    pkg = pm.group(1) if pm else ""
                    for m in re.finditer(r"^(?:[a-z]+ )*(?:class|interface|object) (\w+)", text, re.M):
                        full = pkg + "." + m.group(1) if pkg else m.group(1)
                        self.classes.setdefault(m.group(1), full)
                        self.paths.setdefault(full, rel)

    def locate(self, name, text):
        """The file of a class that a file names."""
        if "." in name:
            return self.paths.get(name)
        m = re.search(r"^import ([\w.]+\.%s)\b" % re.escape(name), text, re.M)
        pm = re.search(r"^package ([\w.]+)", text, re.M)
        for full in ([m.group(1)] if m else []) + ([pm.group(1) + "." + name] if pm else []) + [self.classes.get(name, "")]:
            if full in self.paths:
                return self.paths[full]
        return None

    def qualify(self, simple, text):
        """The class name a layout writes for a type that a file names."""
        simple = re.sub(r"<.*", "", simple.strip()).rstrip("?!")
        if "." in simple and simple[0].islower():
            return self.short(simple)
        simple = simple.split(".")[-1] if "." in simple else simple
        m = re.search(r"^import ([\w.]+\.%s)\b;?\s*$" % re.escape(simple), text, re.M)
        if m:
            full = m.group(1)
        elif simple in self.classes:
            full = self.classes[simple]
        else:
            full = LIBRARY.get(simple, simple)
        return self.short(full)

    @staticmethod
    def short(full):
        if full.startswith(("android.widget.", "android.webkit.")) or full in FRAMEWORK:
            return full.split(".")[-1]
        if full.startswith("android.view."):
            return full.split(".")[-1] if full.count(".") == 2 else "View"
        if "." not in full:
            return full if full in WIDGETS else {"ViewGroup": "FrameLayout"}.get(full, "View")
        return full


def split_args(text):
    out, depth, cur = [], 0, ""
    for ch in text:
        if ch in "(<[{":
            depth += 1
        elif ch in ")>]}":
            depth -= 1
        if ch == "," and depth == 0:
            out.append(cur.strip())
            cur = ""
        else:
            cur += ch
    if cur.strip():
        out.append(cur.strip())
    return out


def parse_bindings(index, ids):
    """Binding classes: layout they inflate, constructor view parameters, slots of their Impls."""
    by_value = {v: n for (k, n), v in ids.items() if k == "id"}
    classes = {}
    for rel, text in index.files.items():
        if not rel.endswith(".java"):
            continue
        m = re.search(r"^(?:public |abstract |final )*class (\w+)\s+extends ([\w.]+)", text, re.M)
        if not m or "Binding" not in m.group(2):
            continue
        name, base = m.group(1), m.group(2).split(".")[-1]
        b = {"name": name, "base": base, "rel": rel, "layouts": set(), "params": [],
             "slots": {}, "ids": {}, "includes": []}
        for lm in re.finditer(r"(?:inflateInternal|bind)\([^;]*?(?:R\.layout\.(\w+)|(21315[5-9]\d{4}))", text):
            b["layouts"].add(lm.group(1) or int(lm.group(2)))
        cm = re.search(r"protected %s\(([^)]*)\)\s*\{" % name, text, re.S)
        if cm:
            for arg in split_args(cm.group(1))[3:]:
                words = re.sub(r"@\w+|\bfinal\b", "", arg).split()
                if len(words) == 2:
                    b["params"].append((index.qualify(words[0], text), words[1]))
        for im in re.finditer(r"\w+\.put\(\s*" + ID_REF + r",\s*(\d+)\)", text):
            idname = im.group(1) or by_value.get(int(im.group(2)))
            b["ids"][int(im.group(3))] = idname
        for im in re.finditer(r"setIncludes\(\s*(\d+)\s*,\s*new (?:java\.lang\.)?String\[\]\s*\{([^}]*)\}\s*,\s*new int\[\]\s*\{([^}]*)\}\s*,\s*new int\[\]\s*\{([^}]*)\}", text):
            lids = [int(x) if x.isdigit() else x.split(".")[-1] for x in split_args(im.group(4))]
            for inc, slot, lid in zip(re.findall(r'"(\w+)"', im.group(2)), re.findall(r"\d+", im.group(3)), lids):
                b["includes"].append((int(im.group(1)), inc, int(slot)))
                INCLUDE_NAMES[lid] = inc
                b.setdefault("include_keys", {})[int(slot)] = lid
        for sm in re.finditer(r"\bsuper\(([^;]*?bindings\[[^;]*?)\);", text, re.S):
            b["super_casts"] = [re.match(r"\(?(?:\(([\w.]+)\)\s*)?bindings\[(\d+)\]", a.strip()) for a in split_args(sm.group(1))[3:]]
        for fm in re.finditer(r"(?:this\.)?(\w+)\s*=\s*\(?\(([\w.]+)\)\s*bindings\[(\d+)\]", text):
            b["slots"][int(fm.group(3))] = (index.qualify(fm.group(2), text), fm.group(1))
        b["ctor"] = bool(re.search(r"public %s\(\s*(?:@\w+\s+)?(?:androidx\.databinding\.)?DataBindingComponent \w+,\s*"
                                   r"(?:@\w+\s+)?(?:android\.view\.)?View \w+\)" % name, text))
        b["package"] = re.search(r"^package ([\w.]+)", text, re.M).group(1)
        classes[name] = b
    for b in classes.values():
        base = classes.get(b["base"])
        if base and b.get("super_casts"):
            for cast, (ptype, pname) in zip(b["super_casts"], base["params"]):
                if cast:
                    b["slots"].setdefault(int(cast.group(2)), (ptype, pname))
        for slot, key in b.get("include_keys", {}).items():
            vtype = b["slots"].get(slot, ("", ""))[0].split(".")[-1]
            if vtype in classes:
                INCLUDE_BINDINGS.setdefault(key, vtype)
    return classes


def binding_views(b, classes, index):
    """(root type, [(type, id name, tag, parent slot, include layout)]) of a binding."""
    impls = [c for c in classes.values() if c["base"] == b["name"] and c["slots"]]
    impl = impls[0] if impls else (b if b["slots"] else None)
    views, root = [], None
    if impl:
        include_slots = {slot: (parent, inc) for parent, inc, slot in impl["includes"]}
        for slot, (vtype, fname) in sorted(impl["slots"].items()):
            if slot in include_slots:
                parent, inc = include_slots.pop(slot)
                views.append((None, impl["ids"].get(slot), None, parent, inc))
            elif slot == 0:
                root = vtype
            elif "Binding" in vtype.split(".")[-1] or vtype.split(".")[-1] in classes:
                views.append((vtype, impl["ids"].get(slot), None, 0, None))
            else:
                views.append((vtype, impl["ids"].get(slot), None if slot in impl["ids"] else "binding_%d" % slot, 0, None))
        for slot, (parent, inc) in include_slots.items():
            views.append((None, impl["ids"].get(slot), None, parent, inc))
        seen = {v[1] for v in views if v[1]}
        for slot, idname in impl["ids"].items():
            if idname not in seen and slot not in impl["slots"]:
                views.append(("View", idname, None, 0, None))
    else:
        for ptype, pname in b["params"]:
            views.append((ptype, "@" + pname, None, 0, None))
    return root, views


def find_users(index, ids):
    """layout key (name or number) -> [(rel, line)]"""
    users = {}
    for rel, text in index.files.items():
        for n, line in enumerate(text.split("\n")):
            if line.lstrip().startswith(("import ", "//", "*")):
                continue
            for m in NAMED.finditer(line):
                users.setdefault(m.group(1), []).append((rel, n))
            for m in LAYOUT_ID.finditer(line):
                users.setdefault(int(m.group(1)), []).append((rel, n))
    return users


def lookups(text, index):
    """Views a class looks up by id: id name or number -> type."""
    by_name = {}
    fields = dict((m.group(2), m.group(1)) for m in re.finditer(r"\b([A-Z][\w.]*)(?:<[^>]*>)?\??\s+(\w+)\s*[;=]", text))
    fields.update((m.group(1), m.group(2)) for m in re.finditer(r"\b(?:val|var)\s+(\w+)\s*:\s*([A-Z][\w.]*)", text))
    pattern = re.compile(r"(?:\((\w[\w.]*)\)\s*)?(?:(\w+)\s*=\s*)?[\w.()]*?findViewById(?:<([\w.]+)\??>)?\(\s*" + ID_REF + r"\s*\)(\s*as\??\s+([\w.]+))?")
    for m in pattern.finditer(text):
        key = m.group(4) or int(m.group(5))
        vtype = m.group(1) or m.group(3) or m.group(7) or fields.get(m.group(2) or "")
        if vtype in (None, "View") and key in by_name:
            continue
        by_name[key] = vtype or "View"
    return by_name


def guess(idname):
    n = (idname or "").lower()
    for keys, t in ((("recycler", "_list", "listview"), "androidx.recyclerview.widget.RecyclerView"),
                    (("text", "title", "label", "tv_", "_tv", "name", "price", "count", "desc"), "TextView"),
                    (("image", "img", "icon", "iv_", "_iv", "thumb"), "ImageView"),
                    (("btn", "button"), "TextView"), (("layout", "container", "vg_", "frame", "root", "wrap"), "FrameLayout")):
        if any(k in n for k in keys):
            return t
    return "View"


def view_xml(vtype, idname, tag, full, indent):
    short = vtype.split(".")[-1]
    attrs = []
    if idname:
        attrs.append('android:id="@+id/%s"' % idname)
    if tag:
        attrs.append('android:tag="%s"' % tag)
    if short.endswith(("TextView", "Button", "EditText", "CheckBox", "Chip")) and "Image" not in short \
            and "Floating" not in short:
        size = ("wrap_content", "wrap_content")
        attrs.append('android:textColor="#222222" android:textSize="14sp"')
    elif short.endswith(("ImageView", "ImageButton", "FloatingActionButton")):
        size = ("48dp", "48dp")
    elif short == "View":
        size = ("match_parent", "1dp")
    elif short in ("RecyclerView", "ViewPager", "ViewPager2", "WebView", "ListView") and full:
        size = ("match_parent", "0dp")
        attrs.append('android:layout_weight="1"')
    else:
        size = ("match_parent", "wrap_content")
    return '%s<%s android:layout_width="%s" android:layout_height="%s" %s/>\n' % (
        " " * indent, vtype, size[0], size[1], "".join(a + " " for a in attrs))


def write_layout(name, root, views, full, tagged):
    root = root or "LinearLayout"
    short = root.split(".")[-1]
    head = '<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android"\n' % root
    head += '    android:layout_width="match_parent" android:layout_height="%s"' % ("match_parent" if full else "wrap_content")
    if short == "LinearLayout":
        head += ' android:orientation="vertical"'
    if tagged:
        head += ' android:tag="layout/%s_0"' % name
    leaves = [v for v in views if v[4] is None and v[0]]
    includes = ["<include layout=\"@layout/%s\" %sandroid:layout_width=\"match_parent\" android:layout_height=\"wrap_content\" />\n"
                % (inc, 'android:id="@+id/%s" ' % idname if idname else "") for _, idname, _, _, inc in views if inc]
    if short in NO_CHILDREN:
        leaves, includes = [], []
    body = ""
    if short == "LinearLayout":
        body = "".join(view_xml(*v[:3], full, 4) for v in leaves) + "".join("    " + i for i in includes)
    elif leaves or (includes and short in SCROLLS):
        inner = "".join(view_xml(*v[:3], full, 8) for v in leaves)
        if short in SCROLLS:
            inner += "".join("        " + i for i in includes)
            includes = []
        body = '    <LinearLayout android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical">\n%s    </LinearLayout>\n' % (
            "match_parent" if full and short not in SCROLLS else "wrap_content", inner)
        body += "".join("    " + i for i in includes)
    else:
        body = "".join("    " + i for i in includes)
    text = head + (">\n" + body + "</%s>\n" % root if body else " />\n")
    with open(os.path.join(RES, "layout", name + ".xml"), "w", encoding="utf-8") as f:
        f.write(text)


def main():
    ids = r_ids()
    index = Index()
    classes = parse_bindings(index, ids)
    users = find_users(index, ids)
    existing = {f[:-4] for f in os.listdir(os.path.join(RES, "layout"))}
    # a number names its layout only once public.xml pins it (else aapt hands it to any layout)
    layout_values = {int(m.group(1), 16) for m in re.finditer(r'<public type="layout" [^>]*id="(0x[0-9a-f]+)"',
                                                            re.sub(r"<!--.*?-->", "", read(os.path.join(RES, "values", "public.xml")), flags=re.S))}
    # which binding class goes with each layout, and which classes look its views up
    binding_of = dict(INCLUDE_BINDINGS)
    for b in classes.values():
        for key in b["layouts"]:
            binding_of.setdefault(key, b["name"])
    holders = {}

    def bindings_in(text):
        text = re.sub(r"^\s*import .*$", "", text, flags=re.M)
        return [w for w in re.findall(r"\b(\w*Binding\w*)\b", text) if w in classes]

    for key, refs in users.items():
        keypat = str(key) if isinstance(key, int) else r"(?:[\w.]*\.)?R\.layout\." + key
        for rel, n in refs:
            text = index.files[rel]
            lines = text.split("\n")
            found = bindings_in(lines[n])
            var = re.search(r"(\w+)\s*=\s*[^;=]*" + keypat + r"\b", lines[n])
            if var and re.search(r"\b[A-Z][\w.<>]*\s+%s\s*=|\b(?:val|var)\s+%s\b" % (var.group(1), var.group(1)), lines[n]):
                var = None  # declared on this line: its type (above) is the binding or none is
            if var:
                # the nearest declaration before the line, else the field's anywhere in the file
                decls = [d.group(1) or d.group(2) for d in re.finditer(
                    r"\b(\w*Binding\w*)\??\s+%s\b|\b%s\s*:\s*(\w*Binding\w*)" % (var.group(1), var.group(1)), text)]
                before = [d.group(1) or d.group(2) for d in re.finditer(
                    r"\b(\w*Binding\w*)\??\s+%s\b|\b%s\s*:\s*(\w*Binding\w*)" % (var.group(1), var.group(1)), "\n".join(lines[:n]))]
                found += [d for d in before[-1:] + decls if d in classes]
            for m in re.finditer(r"([A-Za-z_][\w.]*)\(\s*(?:layoutResId\s*=\s*)?" + keypat + r"\b", lines[n]):
                simple = m.group(1).split(".")[-1]
                path = index.locate(m.group(1), text) if simple[:1].isupper() else None
                if path and "/databinding/" not in path and path != rel:
                    holders.setdefault(key, []).append((path, simple))
                    found += bindings_in(index.files[path])
            if n and re.match(r"\s*(,|\)|" + keypat + ")", lines[n]) or lines[n - 1].rstrip().endswith(("(", ",")):
                found += bindings_in(" ".join(lines[max(0, n - 2):n]))
            if found and key not in binding_of:
                binding_of[key] = found[0]
    if "--mapper" in sys.argv:
        # the lines of DataBinderMapperImpl's table: each layout with a binding class that can be made
        names = {v: n for (k, n), v in ids.items() if k == "layout"}
        lines = set()
        for key, bname in binding_of.items():
            name = names.get(key) if isinstance(key, int) else key
            if not name or ("layout", name) not in ids:
                continue
            made = [c for c in [classes[bname]] + [c for c in classes.values() if c["base"] == bname] if c["ctor"]]
            if made:
                lines.add('        add("%s", R.layout.%s, "%s.%s");' % (name, name, made[0]["package"], made[0]["name"]))
        print("\n".join(sorted(lines)))
        return
    public, written, skipped, handled = [], [], [], set()
    taken = set(existing) | {n for (k, n) in ids if k == "layout"} | {k for k in users if isinstance(k, str)}
    for key, refs in sorted(users.items(), key=lambda kv: str(kv[0])):
        if isinstance(key, int):
            if key in layout_values or not 0x7f0d0000 <= key <= 0x7f0dffff:
                continue
        elif key in existing or ("layout", key) in ids:
            continue
        users_rel = [r for r, _ in refs]
        outside = [r for r in users_rel if "/databinding/" not in r] or users_rel
        bname = binding_of.get(key)
        if isinstance(key, int):
            if key in INCLUDE_NAMES and INCLUDE_NAMES[key] in existing:
                public.append('    <public type="layout" name="%s" id="0x%08x"/>' % (INCLUDE_NAMES[key], key))
                continue
            if key in INCLUDE_NAMES:
                name = INCLUDE_NAMES[key]
                handled.add(name)
            elif bname:
                base = re.sub(r"Binding(Impl)?(\d*)$", r"\2", bname)
                name = snake(base) or "layout"
            else:
                stem = holders[key][0][1] if key in holders else os.path.basename(outside[0]).split(".")[0]
                name = snake(stem)
                name = re.sub(r"_?(\d+)$", r"\1", name)
            base_name, candidate, n = name, name, 2
            while candidate in taken and candidate not in handled:
                candidate, n = "%s_%d" % (name, n), n + 1
            name = candidate
        elif key in handled:
            continue
        else:
            name = base_name = key
        if base_name in SKIP or all(any(s in r for s in SKIP_USERS) for r in outside):
            skipped.append((key, name, outside[0]))
            continue
        taken.add(name)
        full = any(re.search(r"(Activity|Fragment|Dialog|Sheet|Popup)", os.path.basename(r)) for r in outside) \
            or name.startswith(("activity", "fragment", "dialog"))
        if bname:
            root, views = binding_views(classes[bname], classes, index)
            fixed = []
            for vtype, idname, tag, parent, inc in views:
                if idname and idname.startswith("@"):
                    field = idname[1:]
                    idname = field if ("id", field) in ids else snake(field)
                fixed.append((vtype, idname, tag, parent, inc))
            write_layout(name, root, fixed, full, True)
        else:
            views, seen = [], set()
            by_value = {v: n for (k, n), v in ids.items() if k == "id"}
            for rel in sorted(set(p for p, _ in holders.get(key, [])) or set(outside)):
                for idkey, vtype in lookups(index.files[rel], index).items():
                    idname = idkey if isinstance(idkey, str) else by_value.get(idkey)
                    if not idname or idname in seen:
                        continue
                    seen.add(idname)
                    vtype = guess(idname) if vtype == "View" else index.qualify(vtype, index.files[rel])
                    views.append((vtype, idname, None, 0, None))
            root = None
            for rel in sorted(set(p for p, _ in holders.get(key, []))):
                cast = re.search(r"\bitemView as\??\s*([A-Z][\w.]*)|\(([A-Z][\w.]*)\)\s*itemView\b", index.files[rel])
                if cast:
                    root = index.qualify(cast.group(1) or cast.group(2), index.files[rel])
            write_layout(name, root, views, full, False)
        written.append((key, name, bname or outside[0]))
        if isinstance(key, int):
            public.append('    <public type="layout" name="%s" id="0x%08x"/>' % (name, key))
    # a view slot typed as a binding class is an include of that binding's layout
    present = {f[:-4] for f in os.listdir(os.path.join(RES, "layout"))} | {n for (k, n) in ids if k == "layout"}
    numbered = {v: n for (k, n), v in ids.items() if k == "layout"}
    numbered.update((int(m.group(2), 16), m.group(1)) for m in re.finditer(r'name="(\w+)" id="(0x7f0d\w+)"', "\n".join(public)))

    def include(m):
        b = classes.get(m.group(1).split(".")[-1])
        names = [k if isinstance(k, str) else numbered.get(k) for k in (b["layouts"] if b else [])]
        names = [n for n in names if n in present or n in taken]
        if not names:
            return ""
        return '%s<include layout="@layout/%s" android:layout_width="match_parent" android:layout_height="wrap_content" %s/>\n' % (
            m.group(0)[:len(m.group(0)) - len(m.group(0).lstrip())], names[0], m.group(2) or "")

    for file in sorted(os.listdir(os.path.join(RES, "layout"))):
        path = os.path.join(RES, "layout", file)
        text = read(path)
        fixed = re.sub(r' *<((?:[a-z]\w*\.)+\w*Binding\w*) android:layout_width="[^"]*" android:layout_height="[^"]*" (android:id="[^"]*" )?[^>]*/>\n', include, text)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)
    # an include of a layout that another part writes comes in once that layout is there
    present = {f[:-4] for f in os.listdir(os.path.join(RES, "layout"))} | {n for (k, n) in ids if k == "layout"}
    for _, name, _ in written:
        path = os.path.join(RES, "layout", name + ".xml")
        text = read(path)
        kept = re.sub(r' *<include layout="@layout/(\w+)"[^>]*/>\n', lambda m: m.group(0) if m.group(1) in present else "", text)
        if kept != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(kept)
    path = os.path.join(RES, "values", "public.xml")
    text = read(path)
    text = re.sub(r"\n    <!-- Layout ids written as numbers.*?-->", "", text, flags=re.S)
    left = [(k, n, u) for k, n, u in skipped if isinstance(k, int)]
    note = ""
    if left:
        note = "\n    <!-- Layout ids written as numbers whose layouts are written by hand (main and web screens):\n" + \
            "".join("    %d = %s (0x%08x, %s)\n" % (k, n, k, u) for k, n, u in left) + "    -->"
    text = text.replace("\n</resources>", "".join("\n" + p for p in public) + note + "\n</resources>")
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)
    for key, name, by in written:
        print("wrote %s (%s) from %s" % (name, key, by))
    for key, name, by in skipped:
        print("skipped %s (%s), used by %s" % (name, key, by))


if __name__ == "__main__":
    main()
