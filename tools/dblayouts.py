#!/usr/bin/env python3
"""Copies the app's res/ to OUT and turns each data binding layout (<layout><data>..</data>ROOT</layout>) into the
plain layout the data binding runtime inflates: ROOT alone, with the <layout> element's namespace declarations.
The views keep their android:tag values ("layout/<name>_0", "binding_N") that the *BindingImpl classes look up.
usage: dblayouts.py APP_RES OUT"""
import os, re, shutil, sys

src, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
shutil.copytree(src, out)
for d in os.listdir(out):
    if not d.startswith('layout'):
        continue
    for f in os.listdir(os.path.join(out, d)):
        p = os.path.join(out, d, f)
        with open(p, encoding='utf-8') as fh:
            text = fh.read()
        m = re.search(r'<layout\b([^>]*)>', text)
        if not m:
            continue
        ns = ' '.join(re.findall(r'xmlns:\w+="[^"]*"', m.group(1)))
        body = text[m.end():text.rindex('</layout>')]
        body = re.sub(r'<data\b.*?</data>|<data\b[^>]*/>', '', body, flags=re.S).strip()
        body = re.sub(r'^<([\w.]+)', lambda r: '<%s %s' % (r.group(1), ns), body, count=1)
        with open(p, 'w', encoding='utf-8') as fh:
            fh.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
