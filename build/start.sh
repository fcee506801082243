#!/usr/bin/env bash
# The app's start: builds it, then runs it under Robolectric from SplashActivity on the backend
# stand-in, used from standard input one command a line (see src/test/java/com/welrefen/app/AppConsole.java);
# an argument (welrefen://…) starts SplashActivity with that VIEW intent.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile >&2
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test.cp >&2
# The AARs' classes are in target/classes already; the archives themselves stay off the class path.
cp=$(tr ':' '\n' < target/test.cp | grep -v '\.aar$' | paste -sd: -)
# java.io opened: Robolectric closes the file descriptors that Glide reads a drawable or a file through.
exec java -Xmx4g -XX:TieredStopAtLevel=1 -XX:ReservedCodeCacheSize=240m --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$cp" com.welrefen.app.AppConsole "$@"
