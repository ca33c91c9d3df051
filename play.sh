#!/bin/sh
# Starts the game as a player would: builds it, starts the ad network stand-in on 127.0.0.1
# and opens MicroEmulator's window with the JVM's HTTP proxy pointing at the stand-in. The
# stand-in stops when the window closes. Options are handed to the stand-in (--no-first, --no-ads).
set -e
cd "$(dirname "$0")"
PORT=${AD_PORT:-8765}
mvn -q -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -cp "$CP" AdServer --port "$PORT" "$@" &
AD=$!
trap 'kill $AD 2>/dev/null' EXIT INT TERM
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp "$CP" \
	org.microemu.app.Main --resizableDevice 640 360 --appclassloader system AngryBall
