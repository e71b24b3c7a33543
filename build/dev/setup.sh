#!/usr/bin/env bash
# Developer tool (not run by the build or CI): see build/dev/README.md.
# Prepares /tmp/mvn-NAME (a private Maven build folder of the shared tree): classpath, unpacked AAR classes, R.
# Re-resolves dependencies only when pom.xml changed. Always re-runs aapt (resources change often).
set -eu
NAME=${1:?name}; B=/tmp/mvn-$NAME; mkdir -p $B
cd /work/main
if [ ! -f $B/cp.txt ] || [ pom.xml -nt $B/cp.txt ]; then
  mvn -B -q -Dbuild.dir=$B "-Dleft.out=" generate-sources dependency:build-classpath -Dmdep.outputFile=$B/cp.txt.new > $B/setup.log 2>&1 || { echo "SETUP FAILED, see $B/setup.log"; tail -30 $B/setup.log; exit 1; }
  mv $B/cp.txt.new $B/cp.txt
else
  python3 build/android_resources.py /work/main $B "" > $B/aapt.log 2>&1 || { echo "AAPT FAILED:"; grep -iE 'error' $B/aapt.log | head -30; exit 1; }
fi
