#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: the resource apk that Robolectric reads, and the R classes of the
# trustedform SDK and of every AAR package. The app's own R is the hand-written src/main/java/com/zaltetro/R.java:
# the build fails when aapt gives any of its fields another id (res/values/public.xml pins them).
set -euo pipefail
root=$1; target=$2; aarres=$3
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
args=(-S "$root/src/main/res")
pkgs=com.norrimex.trustedform.sdk
while read -r dir pkg; do
  args+=(-S "$dir")
  [ "$pkg" = com.zaltetro ] || pkgs="$pkgs:$pkg"
done < "$aarres"
# the AARs' assets (pdfbox-android's fonts) go into the resource apk too, where the AssetManager reads them
for assets in "$(dirname "$aarres")"/aar/*/assets; do [ -d "$assets" ] && args+=(-A "$assets"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" --extra-packages "$pkgs" \
  -J "$gen" -F "$target/resources.ap_"
python3 "$root/build/check_r_ids.py" "$gen/com/zaltetro/R.java" "$root/src/main/java/com/zaltetro/R.java"
rm "$gen/com/zaltetro/R.java"
# androidx.core reads android:lStar, which this aapt's framework does not know and unpack-aars.sh dropped
sed -i 's/\(public static final int ColorStateListItem_lStar = \([0-9]*\);\)/\1 public static final int ColorStateListItem_android_lStar = \2;/' \
  "$gen/androidx/core/R.java"
