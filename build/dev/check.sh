#!/usr/bin/env bash
# Developer tool (not run by the build or CI): see build/dev/README.md.
# Compiles the WHOLE shared tree (src/main/java + stubs + R) privately and prints the errors.
# Usage: /work/main/build/dev/check.sh NAME [egrep-regex-of-paths]     full log: /tmp/mvn-NAME/errors.txt
set -u
NAME=${1:?name}; FILTER=${2:-.}
M2=/root/.m2/repository; B=/tmp/mvn-$NAME
/work/main/build/dev/setup.sh $NAME || exit 1
cd /work/main
CP=$(cat $B/cp.txt):$B/classes
rm -rf $B/kout $B/jout; mkdir -p $B/kout $B/jout
KC=$M2/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar:$M2/org/jetbrains/kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar:$M2/org/jetbrains/kotlin/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar:$M2/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M2/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar
KT=$(find src/main/java stubs -name '*.kt')
: > $B/kotlin.txt
if [ -n "$KT" ]; then
  java -cp $KC org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 -cp "$CP" -d $B/kout $KT src/main/java stubs $B/generated-sources/r > $B/kotlin.txt 2>&1
fi
find src/main/java stubs $B/generated-sources/r -name '*.java' > $B/files.txt
javac -nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 -d $B/jout -cp "$CP:$B/kout" @$B/files.txt > $B/javac.txt 2>&1
grep -E '\.kt:[0-9]+:[0-9]+: error' $B/kotlin.txt > $B/errors.txt
grep -A2 -E '\.java:[0-9]+: error' $B/javac.txt >> $B/errors.txt
echo "kotlin errors: $(grep -cE '\.kt:[0-9]+:[0-9]+: error' $B/kotlin.txt)  java errors: $(grep -cE '\.java:[0-9]+: error' $B/javac.txt)  (whole tree; if Kotlin fails, Java sees no Kotlin classes)"
echo "in files matching '$FILTER':"
grep -E "$FILTER" $B/errors.txt | grep -E 'error' | head -300
