#!/bin/bash
# Installs PostgreSQL when missing, starts it, and creates the role and database that jdbc.cfg names.
set -e
if ! compgen -G "/usr/lib/postgresql/*/bin/postgres" >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
pg_lsclusters -h | while read -r version cluster rest; do
	pg_ctlcluster "$version" "$cluster" status >/dev/null || pg_ctlcluster "$version" "$cluster" start
done
sql() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -tAc "$1"; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname = 'smart'")" = 1 ] || sql "CREATE ROLE smart LOGIN CREATEDB PASSWORD 'smart'"
[ "$(sql "SELECT 1 FROM pg_database WHERE datname = 'smart'")" = 1 ] || sql "CREATE DATABASE smart OWNER smart"
