#!/usr/bin/env python3
"""Lists, per layout of src/main/res/layout, the views that lie badly on a phone: a LinearLayout of two or more views
with no orientation (they line up side by side), a view that fills a LinearLayout's direction ahead of others (they
get 0 px), and three or more views a frame, relative or constraint layout gives no place (they lie on each other).
A guide to where work is, not a proof: run from the project's root, optionally with layout names (without .xml)."""
import os, sys
from xml.etree import ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
FILLS = ('match_parent', 'fill_parent')
PLACES = {
    'FrameLayout': lambda v: v.get(A + 'layout_gravity') or any(v.get(A + m) for m in (
        'layout_margin', 'layout_marginTop', 'layout_marginBottom', 'layout_marginStart', 'layout_marginLeft')),
    'RelativeLayout': lambda v: any(k.startswith(A + 'layout_') and k not in (
        A + 'layout_width', A + 'layout_height') and not k.startswith(A + 'layout_margin') for k in v.keys()),
    'ConstraintLayout': lambda v: any(k.startswith(APP + 'layout_constraint') for k in v.keys()),
}

def name(el):
    return (el.get(A + 'id') or '').split('/')[-1] or el.tag.split('.')[-1]

def faults(root):
    found = []
    for group in root.iter():
        tag = group.tag.split('.')[-1]
        views = [v for v in group if v.tag not in ('data', 'variable', 'import', 'requestFocus', 'merge')
                 and v.get(A + 'visibility') not in ('gone', 'invisible')]
        if tag == 'LinearLayout':
            vertical = group.get(A + 'orientation') == 'vertical'
            if len(views) >= 2 and group.get(A + 'orientation') is None:
                found.append(f'{name(group)}: {len(views)} views and no orientation')
            size = A + ('layout_height' if vertical else 'layout_width')
            for i, v in enumerate(views[:-1]):
                if v.get(size) in FILLS and not v.get(A + 'layout_weight'):
                    found.append(f'{name(group)}: {name(v)} fills it ahead of {len(views) - i - 1} more')
                    break
        elif tag.endswith(tuple(PLACES)):
            placed = PLACES[next(k for k in PLACES if tag.endswith(k))]
            loose = [name(v) for v in views if not placed(v)]
            if len(loose) >= 3:
                found.append(f'{name(group)}: {len(loose)} views with no place ({", ".join(loose)})')
    return found

want = set(sys.argv[1:])
total = 0
folder = 'src/main/res/layout'
for f in sorted(os.listdir(folder)):
    if not f.endswith('.xml') or (want and f[:-4] not in want):
        continue
    try:
        root = ET.parse(os.path.join(folder, f)).getroot()
    except ET.ParseError:
        continue
    found = faults(root)
    if found:
        total += 1
        print(f[:-4] + ': ' + '; '.join(found))
print(f'{total} layouts with views that lie badly')
