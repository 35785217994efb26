#!/bin/sh
# An encoder that takes the WAV and fails, as lame does on a full disk.
cat > /dev/null
exit 1
