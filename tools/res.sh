#!/usr/bin/env bash
# Builds the resource table with Debian's aapt2 from the app's manifest and res/ and the libraries' res/ (unpacked by
# unpack-aars.sh), and writes: OUT/resources.ap_, OUT/R.txt, the R classes under OUT/r (the app's package, the other
# packages the code imports R from, and each library's own R), and the test_config.properties Robolectric reads.
# usage: res.sh MANIFEST APP_RES AAR_RES OUT MAIN_PACKAGE "EXTRA_PACKAGE ..."
set -euo pipefail
manifest=$1 app_res=$2 aar_res=$3 out=$4 main_pkg=$5 extra_pkgs=$6
here=$(cd "$(dirname "$0")" && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt2 >/dev/null || [ ! -f "$fw" ]; then
  echo "res.sh: installing Debian's aapt and android-framework-res"
  { apt-get update -qq && apt-get install -y -qq aapt android-framework-res; } >/dev/null
fi
mkdir -p "$out/flat" "$out/res-work"
if [ ! -s "$out/fw-public.txt" ]; then
  aapt2 dump resources "$fw" | awk '/ PUBLIC$/ {print $3}' | sort -u > "$out/fw-public.txt"
fi
overlays=()
while read -r name pkg hasres; do
  [ "$hasres" = 1 ] || continue
  if [ ! -f "$out/flat/$name.zip" ] || [ "$aar_res/$name/res" -nt "$out/flat/$name.zip" ]; then
    rm -rf "$out/res-work/$name"
    python3 "$here/fixres.py" "$out/fw-public.txt" "$aar_res/$name/res" "$out/res-work/$name/res"
    aapt2 compile --dir "$out/res-work/$name/res" -o "$out/flat/$name.zip"
  fi
  overlays+=(-R "$out/flat/$name.zip")
done < "$aar_res/libs.txt"
rm -f "$out/flat/app.zip"
python3 "$here/dblayouts.py" "$app_res" "$out/app-res"
aapt2 compile --dir "$out/app-res" -o "$out/flat/app.zip"
rm -rf "$out/r"; mkdir -p "$out/r"
assets=$(dirname "$app_res")/assets
assets_opt=(); [ -d "$assets" ] && assets_opt=(-A "$assets")
aapt2 link "${assets_opt[@]}" -o "$out/resources.ap_" -I "$fw" --manifest "$manifest" --auto-add-overlay \
  "${overlays[@]}" -R "$out/flat/app.zip" --custom-package "$main_pkg" \
  --java "$out/r" --output-text-symbols "$out/R.txt"
main_r=$out/r/${main_pkg//.//}/R.java
# A styleable whose name and attribute names are short (obfuscated) is read by the code through each attribute's own
# name (R.styleable.c for a_c): give R each such index under that name too.
python3 - "$main_r" <<'PY'
import re, sys
p = sys.argv[1]
s = open(p).read()
m = re.search(r'public static final class styleable \{.*?\n  \}', s, re.S)
block = m.group(0)
names = set(re.findall(r'public static final int(?:\[\])? (\w+)\s*=', block))
extra = ''
for sty, attr, val in re.findall(r'public static final int ([A-Za-z]\w?)_([A-Za-z]\w?)\s*=\s*(\d+);', block):
    if attr not in names:
        names.add(attr)
        extra += '    public static final int %s=%s;\n' % (attr, val)
s = s.replace(block, block[:-3] + extra + block[-3:])
open(p, 'w').write(s)
PY
for pkg in $extra_pkgs; do
  mkdir -p "$out/r/${pkg//.//}"
  sed "s/^package $main_pkg;/package $pkg;/" "$main_r" > "$out/r/${pkg//.//}/R.java"
done
declare -A lib_r
while read -r name pkg hasres; do
  [ -s "$aar_res/$name/R.txt" ] || continue
  case " $main_pkg $extra_pkgs " in *" $pkg "*) continue;; esac
  lib_r[$pkg]="${lib_r[$pkg]:-}${lib_r[$pkg]:+,}$aar_res/$name/R.txt"
done < "$aar_res/libs.txt"
for pkg in "${!lib_r[@]}"; do
  python3 "$here/genr.py" "$out/R.txt" "${lib_r[$pkg]}" "$pkg" "$out/r"
done
mkdir -p "$out/test-config/com/android/tools"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$main_pkg
android_merged_assets=$assets
PROPS
