#!/usr/bin/env bash
# Starts a private MariaDB for the app and its tests: 127.0.0.1:3307, lower_case_table_names=1,
# data in ${RR_DB_DIR:-/tmp/riskradar-mariadb}, user riskradar/riskradar. Installs the server if missing.
set -eu
dir=${RR_DB_DIR:-/tmp/riskradar-mariadb}
port=${RR_DB_PORT:-3307}
if ! command -v mariadbd >/dev/null || ! command -v mariadb-install-db >/dev/null; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server mariadb-client
fi
if mariadb -h127.0.0.1 -P"$port" -uriskradar -priskradar -e 'select 1' >/dev/null 2>&1; then exit 0; fi
if [ ! -d "$dir/data/mysql" ]; then
  mkdir -p "$dir/data"
  mariadb-install-db --no-defaults --user=root --datadir="$dir/data" --auth-root-authentication-method=normal \
    --lower-case-table-names=1 >"$dir/install.log" 2>&1
fi
(cd "$dir" && nohup mariadbd --no-defaults --user=root --datadir="$dir/data" --port="$port" \
  --bind-address=127.0.0.1 --socket="$dir/mariadb.sock" --pid-file="$dir/mariadb.pid" \
  --lower-case-table-names=1 --max-connections=500 >"$dir/server.log" 2>&1 &)
for i in $(seq 1 60); do
  if mariadb --socket="$dir/mariadb.sock" -uroot -e 'select 1' >/dev/null 2>&1; then break; fi
  sleep 1
done
mariadb --socket="$dir/mariadb.sock" -uroot -e "CREATE USER IF NOT EXISTS 'riskradar'@'%' IDENTIFIED BY 'riskradar';
  CREATE USER IF NOT EXISTS 'riskradar'@'localhost' IDENTIFIED BY 'riskradar';
  GRANT ALL PRIVILEGES ON *.* TO 'riskradar'@'%'; GRANT ALL PRIVILEGES ON *.* TO 'riskradar'@'localhost'; FLUSH PRIVILEGES;"
mariadb -h127.0.0.1 -P"$port" -uriskradar -priskradar -e 'select @@lower_case_table_names'
