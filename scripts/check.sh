#!/usr/bin/env bash
# Developer check while the tree does not yet compile whole: rebuilds R, compiles every source
# into a scratch folder and prints the javac errors, optionally only those in the given paths.
#   bash scripts/check.sh [path-prefix ...]
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d)
( flock 9; bash scripts/android-resources.sh /usr/share/android-framework-res/framework-res.apk >"$out/aapt.log" 2>&1 || cat "$out/aapt.log" ) 9>target/.lock
find src/main/java stubs target/generated-sources/r -name '*.java' > "$out/files"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$out/classes" -cp "target/classes:$(cat target/cp.txt)" @"$out/files" > "$out/errors" 2>&1
if [ $# -eq 0 ]; then
    grep -E '^[^ ].*\.java:[0-9]+: error' "$out/errors" | wc -l
    cat "$out/errors" | head -400
else
    for p in "$@"; do
        awk -v p="$p" '/^[^ ].*\.java:[0-9]+: error/ {show = index($0, p) > 0} show' "$out/errors"
    done
fi
rm -rf "$out"
