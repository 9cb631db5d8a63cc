#!/usr/bin/env python3
"""Writes a library's R class, as the Android build does: the library's own symbols (its R.txt) with the ids of the
merged table (the app's R.txt). A symbol that the merged table lacks (an attribute of a later API) gets 0, a
styleable index of a dropped android: attribute points at the same attribute without the prefix where there is one.
usage: genr.py MERGED_R_TXT LIB_R_TXT[,LIB_R_TXT...] PACKAGE OUT_DIR (the R.txt of each library of that package)"""
import os, sys

merged_txt, lib_txt, package, out = sys.argv[1:5]


def read(path):
    table = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


merged, lib = read(merged_txt), {}
for path in lib_txt.split(','):
    lib.update(read(path))
classes = {}
for (kind, name), (jtype, _) in sorted(lib.items()):
    value = merged.get((kind, name))
    if value is None and kind == 'styleable' and '_android_' in name:
        value = merged.get((kind, name.replace('_android_', '_')))
    value = value[1] if value else ('{ }' if jtype == 'int[]' else '0')
    classes.setdefault(kind, []).append(f'    public static {jtype} {name} = {value};')
d = os.path.join(out, *package.split('.'))
os.makedirs(d, exist_ok=True)
with open(os.path.join(d, 'R.java'), 'w') as f:
    f.write(f'package {package};\n\npublic final class R {{\n')
    for kind, lines in classes.items():
        f.write(f'  public static final class {kind} {{\n' + '\n'.join(lines) + '\n  }\n')
    f.write('}\n')
