#!/bin/sh
# Copies into target/src the files of ../src/main/java that sources.txt takes: a path (relative to
# src/main/java/com/velnodex/employer) is built when it matches a "+" pattern and no "-" pattern.
set -e
rm -rf target/src; mkdir -p target/src
B=../src/main/java/com/velnodex/employer
inc=$(sed -n 's/^+//p' sources.txt | paste -sd'|'); exc=$(sed -n 's/^-//p' sources.txt | paste -sd'|')
[ -n "$inc" ] || exit 0
(cd $B && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | grep -E "^($inc)" | { if [ -n "$exc" ]; then grep -vE "^($exc)"; else cat; fi; } |
while read f; do mkdir -p "target/src/com/velnodex/employer/$(dirname "$f")"; cp "$B/$f" "target/src/com/velnodex/employer/$f"; done
