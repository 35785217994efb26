#!/usr/bin/env bash
# Prepares this machine for the back end: the Debian packages it calls, a running MariaDB with
# the accounts of the settings, and the work folders. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"

missing=()
for pkg in espeak-ng lame wswedish libxml-parser-perl; do
  dpkg -s "$pkg" >/dev/null 2>&1 || missing+=("$pkg")
done
command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || missing+=(mariadb-server mariadb-client)
if [ ${#missing[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq "${missing[@]}" >/dev/null
fi

sql() { mysql -uroot -h127.0.0.1 -P3306 "$@"; }
if ! sql -e 'select 1' >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql
  for _ in $(seq 60); do sql -e 'select 1' >/dev/null 2>&1 && break; sleep 1; done
fi

sql <<'SQL'
CREATE USER IF NOT EXISTS 'backend_admin'@'%' IDENTIFIED BY 'backend_admin';
CREATE USER IF NOT EXISTS 'backend_admin'@'localhost' IDENTIFIED BY 'backend_admin';
GRANT ALL PRIVILEGES ON *.* TO 'backend_admin'@'%' WITH GRANT OPTION;
GRANT ALL PRIVILEGES ON *.* TO 'backend_admin'@'localhost' WITH GRANT OPTION;
CREATE USER IF NOT EXISTS 'backend'@'%' IDENTIFIED BY 'backend';
CREATE USER IF NOT EXISTS 'backend'@'localhost' IDENTIFIED BY 'backend';
SQL

mkdir -p work/jobs work/speech work/tts/in work/tts/out
