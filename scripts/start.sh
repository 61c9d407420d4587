#!/bin/bash
# The README's start: builds the app, then runs it in Robolectric (StartApp) with the server
# stand-ins on 127.0.0.1. Commands come from standard input, one per line.
set -e
cd "$(dirname "$0")/.."
bash scripts/install.sh </dev/null
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test </dev/null
exec java -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Drobolectric.usePreinstrumentedJars=false \
  -Djava.library.path=target/native -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
  com.dorladex.redenvelope.StartApp
