# a fish that swims against the run and ends by itself
textures=/Particles/ft_fish_01.png
count=1
life_ms=5000
speed_x=-60
speed_y=0
spread=10
size=1.5
