#!/usr/bin/env bash
# Unpacks the AARs' classes into target/aar-classes and links the libraries' and the app's resources with aapt2:
# R classes for the app and every library package (target/generated-sources/r) and the resources apk Robolectric loads.
set -euo pipefail
t="$1"; root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$t/aar-classes" "$t/res-compiled" "$t/generated-sources/r"
pkgs=(); libs=()
for a in "$t"/aar-files/*.aar; do
  n="$(basename "$a" .aar)"; d="$t/aars/$n"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
  if [ -f "$d/classes.jar" ] && [ ! -f "$t/res-compiled/$n.unzipped" ]; then
    unzip -qo "$d/classes.jar" -d "$t/aar-classes" -x 'META-INF/*' && touch "$t/res-compiled/$n.unzipped"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$t/res-compiled/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$t/res-compiled/$n.zip"
    libs+=(-R "$t/res-compiled/$n.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -f "$t/res-compiled/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$t/res-compiled/app.zip"
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt2 link --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$root/src/main/AndroidManifest.xml" "${libs[@]}" "$t/res-compiled/app.zip" \
  --stable-ids "$root/scripts/stable-ids.txt" \
  --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o "$t/resources.apk"
