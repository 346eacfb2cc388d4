#!/usr/bin/env bash
# Starts a stand-in game with the agent and the MCGameAssist stand-in, as the launcher does.
# Usage: stubs/run.sh vanilla|forge <local|host:port> <player> [-Dmcgameassist.<setting>=<value>]...
set -eu
root=$(cd "$(dirname "$0")/.." && pwd)
case "${1:-}" in
    vanilla) main=bao ;;
    forge) main=net.minecraft.launchwrapper.Launch ;;
    *) echo "usage: $0 vanilla|forge <local|host:port> <player> [-D...]..." >&2; exit 2 ;;
esac
game=$1 address=$2 player=$3
shift 3
exec java -javaagent:"$root/target/mcagent.jar" -Djava.library.path="$root/target/native" "$@" \
    -cp "$root/target/stubs/$game:$(cat "$root/target/stubs.classpath")" "$main" "$address" "$player"
