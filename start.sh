#!/bin/sh
# Starts the example: the mod in the stand-in host (stubs/), with the players named as arguments.
# Build first with: mvn -q install -DskipTests. The working directory is the game directory.
root=$(cd "$(dirname "$0")" && pwd)
exec java -javaagent:"$root/stubs/target/stubs.jar" -Dorg.slf4j.simpleLogger.logFile=System.out \
    -cp "$root/target/classes:$root/stubs/target/stubs.jar:$(cat "$root/stubs/target/classpath.txt")" standin.Launch "$@"
