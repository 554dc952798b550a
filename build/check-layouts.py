#!/usr/bin/env python3
"""Lists layouts under src/main/res/layout whose views have no order (issue 69's faults):
- a LinearLayout with two or more children and no orientation (they fall off to the right);
- a match_parent child (height in a vertical, width in a horizontal LinearLayout), without a weight,
  ahead of other children (it takes all the room and leaves them 0 px);
- a FrameLayout, RelativeLayout or ConstraintLayout with three or more children that have no place
  (no gravity, rule or constraint), so that they lie on top of each other.
Use: python3 build/check-layouts.py [LAYOUT_NAME ...]   (exit 1 when anything is found)"""
import os, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
RES = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'res', 'layout')
PLACE = ('layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf',
         'layout_toStartOf', 'layout_alignParent', 'layout_centerInParent', 'layout_centerVertical',
         'layout_centerHorizontal', 'layout_alignTop', 'layout_alignBottom', 'layout_alignLeft',
         'layout_alignRight', 'layout_alignStart', 'layout_alignEnd', 'layout_alignBaseline')

ACROSS = ('Start_to', 'End_to', 'Left_to', 'Right_to', 'Horizontal', 'Circle', 'Width_percent')
DOWN = ('Top_to', 'Bottom_to', 'Baseline_to', 'Vertical', 'Circle', 'Height_percent')


def kind(tag):
    return tag.rsplit('.', 1)[-1]


def name(node):
    return kind(node.tag) + ('#' + node.get(A + 'id').split('/')[-1] if node.get(A + 'id') else '')


def placed(child, parent):
    keys = list(child.attrib)
    if parent == 'CoordinatorLayout' or parent.endswith('FrameLayout'):
        return A + 'layout_gravity' in child.attrib
    if parent == 'RelativeLayout':
        return any(k.startswith(A + p) for k in keys for p in PLACE)
    # in a ConstraintLayout a view needs a place on both axes (a match_parent side fills its axis)
    rules = [k[len(APP + 'layout_constraint'):] for k in keys if k.startswith(APP + 'layout_constraint')]
    across = child.get(A + 'layout_width') in ('match_parent', 'fill_parent') or any(r.startswith(ACROSS) for r in rules)
    down = child.get(A + 'layout_height') in ('match_parent', 'fill_parent') or any(r.startswith(DOWN) for r in rules)
    return across and down


def faults(node, out, path):
    children = [c for c in node if c.tag not in ('requestFocus', 'tag')]
    k = kind(node.tag)
    where = path + '/' + name(node)
    if k.endswith('LinearLayout'):
        orient = node.get(A + 'orientation')
        if orient is None and len(children) >= 2:
            out.append(where + ': no orientation, %d children' % len(children))
        dim = A + ('layout_height' if orient == 'vertical' else 'layout_width')
        for c in children[:-1]:
            if c.get(dim) in ('match_parent', 'fill_parent') and not c.get(A + 'layout_weight') and c.get(A + 'visibility') != 'gone':
                out.append(where + ': ' + name(c) + ' is match_parent ahead of %d more' % (len(children) - 1 - children.index(c)))
    elif k in ('RelativeLayout', 'ConstraintLayout') or k.endswith('FrameLayout'):
        loose = [c for c in children if not placed(c, k) and c.tag != 'include' and c.get(A + 'visibility') != 'gone'
                 and not kind(c.tag) in ('Guideline', 'Group', 'Barrier')]
        if len(loose) >= 3:
            out.append(where + ': %d children with no place' % len(loose))
    for c in children:
        faults(c, out, where)


def main(names):
    found = 0
    for f in sorted(os.listdir(RES)):
        if not f.endswith('.xml') or (names and f[:-4] not in names):
            continue
        out = []
        faults(ET.parse(os.path.join(RES, f)).getroot(), out, '')
        for line in out:
            print(f[:-4] + ': ' + line.lstrip('/'))
        found += len(out) > 0
    print('%d layouts with faults' % found, file=sys.stderr)
    return 1 if found else 0


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
