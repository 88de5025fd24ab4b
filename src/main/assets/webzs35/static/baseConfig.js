const ENV_TYPE = 'online_API'
