#!/usr/bin/env bash
# Unpacks each AAR of AARS_DIR: its classes (classes.jar and libs/*.jar) into CLASSES_DIR, and its res/, R.txt and
# AndroidManifest.xml into RES_DIR/<group.artifact>/. RES_DIR/libs.txt lists "<group.artifact> <package> <has res 0|1>".
set -euo pipefail
aars=$1 classes=$2 out=$3
stamp=$out/.stamp
if [ -f "$stamp" ] && [ -z "$(find "$aars" -newer "$stamp" -name '*.aar')" ] && [ -d "$classes/androidx" ] && [ -d "$classes/META-INF" ]; then exit 0; fi
rm -rf "$out"; mkdir -p "$out" "$classes"
: > "$out/libs.txt"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$out/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" -x 'jni/*' 'assets/*' 'proguard.txt' 'lint.jar' 'baseline-prof.txt' 'META-INF/*' || [ $? = 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$classes" -x 'META-INF/*' 'module-info.class' || [ $? = 11 ]
    # Kotlin's module files name each library's top-level functions (findNavController, dp, ...).
    unzip -q -o "$j" -d "$classes" 'META-INF/*.kotlin_module' || [ $? = 11 ]
  done
  rm -rf "$d"/classes.jar "$d"/libs
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  hasres=0; [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && hasres=1
  echo "$name $pkg $hasres" >> "$out/libs.txt"
done
touch "$stamp"
