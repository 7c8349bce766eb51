#!/usr/bin/env bash
# Unpacks the AARs that android-deps copied, puts their classes on this module's class path and runs
# Debian's aapt over the project's resources and theirs: R.java for the app package and every R package
# the code names, and the resource APK (with the manifest and assets) that Robolectric loads.
# Usage: android-prep.sh PROJECT_ROOT TARGET_DIR
set -euo pipefail
root=$(cd "$1" && pwd)
target=$(mkdir -p "$2" && cd "$2" && pwd)
tools="$root/tools"
fw=/usr/share/android-framework-res/framework-res.apk
aars="$target/aar/main"
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r" "$target/aapt"

for f in "$target"/aar-files/main/*.aar; do
  [ -e "$f" ] || continue
  d="$aars/$(basename "$f" .aar)"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" 2>/dev/null classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt 'assets/*' -d "$d" || [ $? = 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo 2>/dev/null "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' -d "$target/classes" || [ $? = 11 ]; }
  done
  if [ -d "$d/res" ]; then
    # aapt 1 knows API 29: drop resource folders for API 30 and later, and rewrite aapt2-only syntax.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    python3 "$tools/aapt1-filter.py" "$fw" "$d/res"
  fi
  touch "$d/.done"
done

# Packages that need an R class: each AAR's manifest package and each package whose R the project's code uses.
pkgs=$( { for m in "$aars"/*/AndroidManifest.xml; do grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2; done
          python3 "$tools/r-packages.py" "$root/src/main/java" "$root/stubs"; } | sort -u | grep -vx 'nl.pellatix.edition' | paste -sd: )

# Nothing to do when the inputs are those of the last run.
stamp=$( { echo "$pkgs"; ls "$aars"; cat "$root/src/main/AndroidManifest.xml" "$tools"/*.py "$0";
           find "$root/src/main/res" "$root/src/main/assets" -type f -printf '%P %s %T@\n' 2>/dev/null | sort;
           find "$root/src/main/java" -name 'R*.java' -printf '%P %s\n' | sort; } | sha1sum | cut -d' ' -f1)
if [ -f "$target/aapt/stamp" ] && [ "$(cat "$target/aapt/stamp")" = "$stamp" ] && [ -f "$target/aapt/resources.ap_" ]; then
  exit 0
fi

res_args=(-S "$root/src/main/res")
for d in "$aars"/*/res; do [ -d "$d" ] && res_args+=(-S "$d"); done
asset_args=()
[ -d "$root/src/main/assets" ] && asset_args=(-A "$root/src/main/assets")

run_aapt() {
  rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -I "$fw" \
    "$@" "${res_args[@]}" "${asset_args[@]}" -J "$target/generated-sources/r" --extra-packages "$pkgs" \
    --output-text-symbols "$target/aapt" -F "$target/aapt/resources.ap_"
}

# First pass: which resources exist. Then the ids that the committed R classes give keep their values
# (public.xml, for the resources that exist), and the second pass makes the R and the APK that are used.
run_aapt
python3 "$tools/public-ids.py" "$root/src/main/java" "$target/aapt/R.txt" "$target/public-res/values/public.xml"
res_args=(-S "$target/public-res" "${res_args[@]}")
run_aapt
cp "$root/src/main/AndroidManifest.xml" "$target/aapt/AndroidManifest.xml"
echo "$stamp" > "$target/aapt/stamp"
