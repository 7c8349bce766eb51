#!/usr/bin/env bash
# The start command: starts the stand-in server, boots MainApplication under Robolectric from the manifest,
# launches MainActivity (with a deep-link URL as the intent's data when one is given) and writes what the
# screen shows: the visible texts (OUT/screen.txt, also printed) and a PNG of the window (OUT/screen.png).
# Usage: tools/start.sh [--later] [URL] [OUT]   (--later: a later start, onboarding done; OUT default: start-out)
# Needs a build first (mvn -B test, or mvn -B test-compile).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
onboarded=false
if [ "${1:-}" = "--later" ]; then onboarded=true; shift; fi
url=${1:-}
out=$(mkdir -p "${2:-$root/start-out}" && cd "${2:-$root/start-out}" && pwd)
cd "$root"
MAVEN_OPTS=${MAVEN_OPTS:--Xmx4g} mvn -B -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart=true -Dstart.url="$url" -Dstart.out="$out" -Dstart.onboarded="$onboarded"
cat "$out/screen.txt"
echo "PNG: $out/screen.png"
