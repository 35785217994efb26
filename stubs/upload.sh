#!/usr/bin/env bash
# Stand-in for the CYGWIN upload script that copies a file to the TTS host:
#   upload.sh LOCAL_FILE REMOTE_FOLDER USER KEY HOST PORT
# The TTS host is this machine here, so it copies the file into the folder.
set -e
[ $# -eq 6 ] || { echo "usage: upload.sh LOCAL_FILE REMOTE_FOLDER USER KEY HOST PORT" >&2; exit 2; }
cp "$1" "$2/"
