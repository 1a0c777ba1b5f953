#!/bin/bash
# Starts the mod on the stand-in host (standin.Launcher): builds, then runs the Fabric start (default) or the
# NeoForge start, then the stand-in server's console on standard input. The stand-in's accessor agent (which makes
# the mod's @Accessor/@Invoker mixins work) is attached when it is built.
# Usage: stubs/start.sh [--loader fabric|neoforge] [--client] [--dir RUN_DIR]     (JAVA_OPTS passes JVM options)
set -e
cd "$(dirname "$0")/.."
if [ -z "$JAVA_HOME" ]; then JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-* | tail -n 1); fi
export JAVA_HOME
mvn -B -q -o compile
# The dependency plugin is fetched on first use (the README's build does not need it).
mvn -B -q -pl stubs dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
AGENT=
if [ -f stubs/target/classes/standin/mixin/AccessorAgent.class ]; then
    printf 'Premain-Class: standin.mixin.AccessorAgent\n' > stubs/target/agent.mf
    "$JAVA_HOME/bin/jar" cfm stubs/target/accessor-agent.jar stubs/target/agent.mf -C stubs/target/classes standin/mixin
    AGENT=-javaagent:stubs/target/accessor-agent.jar
fi
exec "$JAVA_HOME/bin/java" $AGENT $JAVA_OPTS \
    -cp "stubs/target/classes:006_theabyss/target/classes:$(cat stubs/target/classpath.txt)" standin.Launcher "$@"
