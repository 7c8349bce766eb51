#!/usr/bin/env bash
# Android libraries that ship only inside npm packages (React Native's own AAR is not on Maven Central):
# packs each package listed in tools/npm-aars.txt with npm (kept in TARGET_DIR/npm, so a second run packs
# nothing), and copies the AAR named on its line into TARGET_DIR/aar-files/main/ beside the AARs that
# maven-dependency-plugin copied, so tools/android-prep.sh unpacks it like them. Native libraries (jni/) are
# not used: android-prep.sh takes classes, resources and the manifest only.
# Lines of tools/npm-aars.txt: `npm-spec path-of-the-aar-inside-the-package name-to-give-it.aar`.
# Usage: npm-aars.sh PROJECT_ROOT TARGET_DIR
set -euo pipefail
root=$(cd "$1" && pwd)
target=$(mkdir -p "$2" && cd "$2" && pwd)
npmdir="$target/npm"
mkdir -p "$npmdir" "$target/aar-files/main"
while read -r spec path name; do
  case "$spec" in ''|'#'*) continue;; esac
  out="$target/aar-files/main/$name"
  [ -f "$out" ] && continue
  tgz="$npmdir/$(echo "$spec" | tr '@/' '__').tgz"
  if [ ! -f "$tgz" ]; then
    packed=$(cd "$npmdir" && npm pack --silent "$spec" | tail -1)
    mv "$npmdir/$packed" "$tgz"
  fi
  tar -xzf "$tgz" -C "$npmdir" --transform "s|.*/|$name.part/|" "package/$path"
  mv "$npmdir/$name.part/$(basename "$path")" "$out"
  rmdir "$npmdir/$name.part"
done < "$root/tools/npm-aars.txt"
