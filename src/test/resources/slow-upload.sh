# An upload that takes longer than thirty seconds, as a large book on a slow line does.
sleep 31
exec bash stubs/upload.sh "$@"
