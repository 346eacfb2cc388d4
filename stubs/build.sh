#!/usr/bin/env bash
# Builds the stand-ins into target/: the MCGameAssist library (target/native) and the vanilla and
# Forge stand-in games (target/stubs/vanilla, target/stubs/forge). Run by `mvn package` (pom.xml),
# with the JDK's home as its argument; target/stubs.classpath (netty) comes from the build before it.
set -eu
cd "$(dirname "$0")/.."
jdk=$1
mkdir -p target/native
gcc -shared -fPIC -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o target/native/libMCGameAssist.so stubs/native/MCGameAssist.c
for game in vanilla forge; do
    rm -rf "target/stubs/$game"
    "$jdk/bin/javac" -g --release 7 -Xlint:-options -cp "$(cat target/stubs.classpath)" \
        -d "target/stubs/$game" $(find "stubs/$game" -name '*.java')
    # The hooks insert jumps without stack-map frames, which the JVM's verifier accepts in Java 6
    # class files (major version 50) only: set each class file's major version to 50.
    find "target/stubs/$game" -name '*.class' \
        -exec sh -c 'printf "\000\062" | dd of="$1" bs=1 seek=6 conv=notrunc status=none' _ {} \;
done
