#!/usr/bin/env bash
# Developer tool (not run by the build or CI): see build/dev/README.md.
# Private Maven build of the shared tree: computes which sources compile now (fixpoint, like the pom's list),
# then runs mvn in /tmp/mvn-NAME with that list. Usage: /work/main/build/dev/build.sh NAME test -Dtest=SomeTest
set -eu
NAME=${1:?name}; shift
python3 /work/main/build/dev/relist.py "$NAME" | tail -2
LIST=$(cat /tmp/mvn-$NAME/list.txt)
cd /work/main
mvn -B -o -Dbuild.dir=/tmp/mvn-$NAME "-Dleft.out=$LIST" "$@"
