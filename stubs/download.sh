#!/usr/bin/env bash
# Stand-in for the CYGWIN download script that copies a result file from the TTS host:
#   download.sh LOCAL_FILE REMOTE_FILE USER KEY HOST PORT
# The TTS host is this machine here, so it copies the file.
set -e
[ $# -eq 6 ] || { echo "usage: download.sh LOCAL_FILE REMOTE_FILE USER KEY HOST PORT" >&2; exit 2; }
cp "$2" "$1"
