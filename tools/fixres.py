#!/usr/bin/env python3
"""Copies a library's res/ so that Debian's aapt2 (API 29) takes it: inlines <macro>s, and drops or replaces what the
API-29 framework lacks (attributes and framework colours of later APIs).
usage: fixres.py FRAMEWORK_PUBLIC_LIST SRC_RES DST_RES"""
import os, re, shutil, sys

fw_list, src, dst = sys.argv[1:4]
public = set(l.strip() for l in open(fw_list))  # "type/name" of every public framework resource
macros = {}
for dirpath, _, files in os.walk(src):
    for f in files:
        if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
            text = open(os.path.join(dirpath, f), encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()


def known(kind, name):
    return f'{kind}/{name}' in public


def fix(text):
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'@android:color/(\w+)', lambda m: m.group(0) if known('color', m.group(1)) else '#ff808080', text)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if known('attr', m.group(1)) else '', text)
    text = re.sub(r'\s*<item name="android:(\w+)"\s*>.*?</item>',
                  lambda m: m.group(0) if known('attr', m.group(1)) else '', text, flags=re.S)
    text = re.sub(r'\s(android:(\w+))="[^"]*"',
                  lambda m: m.group(0) if known('attr', m.group(2)) else '', text)
    text = re.sub(r'\?android:attr/(\w+)', lambda m: m.group(0) if known('attr', m.group(1)) else '@null', text)
    return text


for dirpath, _, files in os.walk(src):
    out_dir = os.path.join(dst, os.path.relpath(dirpath, src))
    os.makedirs(out_dir, exist_ok=True)
    for f in files:
        s, d = os.path.join(dirpath, f), os.path.join(out_dir, f)
        if f.endswith('.xml'):
            open(d, 'w', encoding='utf-8').write(fix(open(s, encoding='utf-8').read()))
        else:
            shutil.copyfile(s, d)
