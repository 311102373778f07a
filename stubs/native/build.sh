#!/usr/bin/env bash
# Builds the libEnSDK stand-in (ensdk.c) with the machine's gcc into $1 (surefire's java.library.path).
set -euo pipefail
out=$1 src=$(dirname "$0")/ensdk.c
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" "$src" -o "$out/libEnSDK.so"
