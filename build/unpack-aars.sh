#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in $1/aars, merges their classes.jar and libs/*.jar into $1/classes,
# and lists each AAR's res folder and package (for aapt) in $1/aar-res.txt.
# fix_aar_res.py rewrites what Debian's aapt cannot read in them.
set -euo pipefail
target=$(cd "$1" && pwd)
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes"
if [ $# -ge 3 ]; then  # more AARs, fetched alone: group:artifact:version each, then the local repository
  repo="${@: -1}"
  for gav in "${@:2:$#-2}"; do
    IFS=: read -r g a v <<< "$gav"
    (cd "$target/aars" && mvn -q -B dependency:get -Dtransitive=false -Dartifact="$g:$a:$v:aar")
    cp "$repo/${g//.//}/$a/$v/$a-$v.aar" "$target/aars/"
  done
fi
: > "$target/aar-res.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$target/classes" && jar xf "$j"); fi
  done
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    python3 "$(dirname "$0")/fix_aar_res.py" "$dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    echo "$dir/res $pkg" >> "$target/aar-res.txt"
  fi
done
rm -rf "$target/classes/META-INF/MANIFEST.MF"
