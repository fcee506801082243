#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR dependencies that
# target/aars holds, puts their classes on the class path (androidx.test's on the test
# class path), and runs Debian's aapt once to make R for the app and every library
# package, and target/resources.ap_ (with the AARs' assets) for Robolectric.
set -euo pipefail
T=${1:-target}
mkdir -p $T/aar $T/assets $T/classes $T/test-classes $T/generated-sources/r
res=(-S src/main/res)
pkgs=(com.welrefen.core)
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$a" -d "$d"; }
  case "$n" in androidx.*) out=$T/test-classes;; *) out=$T/classes;; esac
  if [ ! -f "$out/.aar-$n" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    touch "$out/.aar-$n"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != com.welrefen.app ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
