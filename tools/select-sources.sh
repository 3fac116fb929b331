#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) before android-res.sh.
# Copies src/main/java to target/src-main, leaving out each path that kept-out.txt names
# (one path a line, relative to src/main/java, then a short reason; a path ending in / is a
# folder; lines starting with # are comments), and adds stubs/libs. kotlinc and javac compile
# target/src-main. KEPT_OUT=FILE reads another list, for a trial build.
set -euo pipefail
BASE=${1:?basedir}
T=${2:?build directory}
OUT=$T/src-main
rm -rf "$OUT"
mkdir -p "$T"
cp -r "$BASE/src/main/java" "$OUT"
# stand-ins for outside libraries that no registry serves (see README) compile with the app
[ -d "$BASE/stubs/libs" ] && cp -r "$BASE/stubs/libs/." "$OUT/"
n=0
while read -r path _; do
  case $path in ''|'#'*) continue ;; esac
  [ -e "$OUT/$path" ] || { echo "select-sources.sh: kept-out.txt names $path, which does not exist" >&2; exit 1; }
  rm -rf "${OUT:?}/$path"
  n=$((n + 1))
done < "${KEPT_OUT:-$BASE/kept-out.txt}"
echo "select-sources.sh: $n paths kept out, $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files in the build"
