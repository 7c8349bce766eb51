#!/usr/bin/env bash
# React Native community modules that ship only as sources inside npm packages: packs each package listed in
# tools/npm-sources.txt with npm (kept in CACHE_DIR, so a second run packs nothing) and copies the .java/.kt files of
# the folders named on its line into OUT_DIR/npm/<package>/, a part of the app's source tree (select-sources.py
# fills the rest of it first). `fix` lines apply one sed expression to one file of a package.
# Usage: npm-sources.sh PROJECT_ROOT CACHE_DIR OUT_DIR
set -euo pipefail
root=$(cd "$1" && pwd)
cache=$(mkdir -p "$2" && cd "$2" && pwd)
out=$(mkdir -p "$3" && cd "$3" && pwd)/npm
rm -rf "$out"; mkdir -p "$out"
list="$root/tools/npm-sources.txt"
while read -r spec folders; do
  case "$spec" in ''|'#'*|fix) continue;; esac
  key=$(echo "$spec" | tr '@/' '__')
  tgz="$cache/$key.tgz"
  if [ ! -f "$tgz" ]; then
    packed=$(cd "$cache" && npm pack --silent "$spec" | tail -1)
    mv "$cache/$packed" "$tgz"
  fi
  rm -rf "$cache/$key"; mkdir -p "$cache/$key"
  tar -xzf "$tgz" -C "$cache/$key"
  while read -r fspec file expr; do
    [ "$fspec" = "$spec" ] && sed -i "$expr" "$cache/$key/package/$file"
  done < <(grep '^fix ' "$list" | cut -d' ' -f2-)
  n=0
  for f in $folders; do
    (cd "$cache/$key/package/$f" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r src; do
      mkdir -p "$(dirname "$out/$key/$src")"; cp "$cache/$key/package/$f/$src" "$out/$key/$src"
    done
    n=$((n + $(find "$cache/$key/package/$f" -type f \( -name '*.java' -o -name '*.kt' \) | wc -l)))
  done
  echo "npm-sources: $spec: $n files"
done < "$list"
