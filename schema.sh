#!/usr/bin/env bash
# Creates the databases "dataflowanalyzer" (programs) and "test" (tests) when missing and applies every schema file the folders ship.
set -euo pipefail
cd "$(dirname "$0")"
export PGHOST=${PGHOST:-127.0.0.1} PGPORT=${PGPORT:-5432} PGUSER=${PGUSER:-postgres}
for database in dataflowanalyzer test; do
    psql -tAc "SELECT 1 FROM pg_database WHERE datname = '$database'" postgres | grep -q 1 \
        || psql -c "CREATE DATABASE $database" postgres
done
for file in */src/main/resources/schema/*.sql; do
    [ -e "$file" ] || continue
    psql -q -v ON_ERROR_STOP=1 -d dataflowanalyzer -f "$file"
done
