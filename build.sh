#!/usr/bin/env bash
# Installs what the build needs and this machine lacks (aapt, Android's framework resources, unzip),
# then runs Maven: with no arguments it builds and runs the tests; other arguments go to Maven.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null ||
        [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -q
    apt-get install -y -q aapt android-framework-res unzip
fi
mvn -B "${@:-test}"
