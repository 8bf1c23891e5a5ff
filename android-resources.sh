#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AARs that Maven resolved, puts their classes on
# the class path (target/classes), and makes R for the app and every library package and the
# resource apk that Robolectric reads, with Debian's aapt.
# Usage: android-resources.sh <AAR files, ':'-joined> <android-all jar>
set -euo pipefail
aars=$1 android_all=$2
framework=/usr/share/android-framework-res/framework-res.apk
out=target unpacked=target/aars stub=target/android-stub
rm -rf "$unpacked" "$stub"
mkdir -p "$unpacked" "$out/classes" "$out/generated-sources/r" "$stub/res/values"

res_args=() packages=()
IFS=: read -ra files <<< "$aars"
for aar in "${files[@]}"; do
  dir=$unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 knows neither <id name=.../> nor a format on an android: attribute
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

# framework-res.apk is API 29: a small package "android" declares the newer attributes with their ids
known=$(aapt dump resources "$framework" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u)
{
  echo '<resources>'
  javap -constants -cp "$android_all" 'android.R$attr' \
    | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
    | while read -r name id; do
        hex=$(printf '0x%08x' "$id")
        case $hex in 0x0101????) ;; *) continue ;; esac
        grep -qx "$name" <<< "$known" && continue
        echo "<attr name=\"$name\"/><public type=\"attr\" name=\"$name\" id=\"$hex\"/>"
      done
  echo '</resources>'
} > "$stub/res/values/attrs.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$stub/AndroidManifest.xml"
aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$stub/android.apk"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$stub/android.apk" -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
